/*
 * Called when the host data request fails, and also by HostDataListener when the reply does not
 * parse. It only shows a toast, so no activity starts and the splash stays open.
 */
package com.jaltenor.support;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaltenor.sister.SplashActivity;

/**
 * Tells the user that the host data could not load; the splash stays.
 */
public class HostDataErrorListener implements Response.ErrorListener {

    private final SplashActivity activity;

    public HostDataErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Could not load data, please try again", Toast.LENGTH_SHORT).show();
    }
}
