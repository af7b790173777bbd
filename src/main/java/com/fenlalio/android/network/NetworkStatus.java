/*
 * Reports connectivity through a single shared instance. isOnline asks the ConnectivityManager for
 * the active network on every call, so nothing is cached between calls.
 */
package com.fenlalio.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkStatus {

    private static NetworkStatus instance;

    public static NetworkStatus getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkStatus();
        }
        return instance;
    }

    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network (null) counts as offline.
        return info != null && info.isConnected();
    }
}
