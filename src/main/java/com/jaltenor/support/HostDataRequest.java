/*
 * Volley string request for the splash screen's host data. It adds nothing to the shared
 * StringRequest.
 */
package com.jaltenor.support;

import android.content.Context;

import com.android.volley.Response;
import com.images.app.network.StringRequest;

public class HostDataRequest extends StringRequest {

    public HostDataRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(context, method, url, listener, errorListener);
    }
}
