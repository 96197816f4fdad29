/*
 * Answers whether an active network exists and is connected, using ConnectivityManager.
 */
package com.jaltenor.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's check that the phone is online.
 */
public class NetworkCheck {

    /** True when the phone has a connected network. */
    public static boolean isOnline(Context context) {
        // A null result means there is no active network, which counts as offline.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
