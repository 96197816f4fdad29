/* Stand-in for the Audience Network SDK's banner view, which is not served: it takes the
 * placement id and loads nothing. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final String placementId;

    /**
     * adSize is ignored; the SDK's view sizes its banner by it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
    }
}
