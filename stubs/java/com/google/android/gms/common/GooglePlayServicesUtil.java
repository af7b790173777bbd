// Stand-in for Google Play services' GooglePlayServicesUtil (not served here): this stand-in
// plays the part of Play services on the device, so it always reports them as available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /** The stand-in is the device's Play services, so they are always there. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No Play services app exists here for the user to install, update or enable. */
    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }

    /** A plain dialog telling the user Play services are unavailable; requestCode is unused. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services are not available on this device (error "
                        + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
