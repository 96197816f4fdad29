/*
 * Handles a failed text list request for an ImageDisplay screen by hiding its progress bar and
 * showing a short toast. It adds no items and sets no adapter, so imageList stays as it was.
 */
package com.images.app.network;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaltenor.sister.ImageView.ImageDisplay;

/**
 * Hides ImageDisplay's loader and tells the user that the text list could not load.
 */
public class ErrorListener implements Response.ErrorListener {

    private final ImageDisplay activity;

    public ErrorListener(ImageDisplay activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Could not load the list", Toast.LENGTH_SHORT).show();
    }
}
