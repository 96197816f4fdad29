/*
 * Handles a failed more-apps request on ShowMoreAppActivity by dismissing the loading dialog and
 * then showing a toast. It adds no apps, so the screen's lists stay empty.
 */
package com.jaltenor.support;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaltenor.sister.ShowMoreAppActivity;

/**
 * Dismisses the more-apps screen's dialog and tells the user that the list could not load.
 */
public class MoreAppsErrorListener implements Response.ErrorListener {

    private final ShowMoreAppActivity activity;

    public MoreAppsErrorListener(ShowMoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Could not load the list", Toast.LENGTH_SHORT).show();
    }
}
