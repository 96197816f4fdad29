/*
 * Logs a failed more-apps request for the home screen and does nothing else. No items are added
 * and no adapter is set here.
 */
package com.jaltenor.support;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaltenor.sister.MainActivity;

/**
 * The home screen's list stays empty when the more-apps request fails.
 */
public class MarqueeAppsErrorListener implements Response.ErrorListener {

    public MarqueeAppsErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("MarqueeAppsError", "more-apps request failed", error);
    }
}
