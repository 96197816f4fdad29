/*
 * Passes the method, URL and both listeners straight to Volley's StringRequest. The host data,
 * home list and more-apps requests are built on this class.
 */
package com.images.app.network;

import android.content.Context;

import com.android.volley.Response;

/**
 * A Volley string request made by one of the app's screens; the listeners get the screen itself.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

    public StringRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
