/*
 * Obtains a GCM registration token, keeps it in shared preferences and has it sent to the app's
 * server. The constructor runs startGCM at once. getRegistrationId accepts a stored token only
 * when the refreshed flag is set and the stored app version matches the current one. Otherwise
 * registerInBackground fetches a new token off the main thread and persists it through
 * storeRegistrationId. A token not yet marked "gcm_savedonserver" goes to saveToServer.
 * MyInstanceIDListenerService shares these preference keys and clears the two flags to force a new
 * round.
 */
package com.fenlalio.android.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.fenlalio.android.network.CallAddr;
import com.fenlalio.android.preferences.SharedPreferenceManger;
import com.fenlalio.android.utils.CommonUtils;

import java.io.IOException;

//Main Class for storing or fetching GCM objects
public class GCMMain {
    InstanceID instanceID;
    /**
     * Token that saveToServer sends: read from preferences in startGCM, or the value
     * doInBackground fetched and stored.
     */
    String regId;
    Context context;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built this object,
     * and the retry runnables run there.
     */
    Handler handler;

    public GCMMain(Context context) {
        this.context = context;

        handler = new Handler();
        startGCM();

    }

    /**
     * Returns true when Play Services is available. Otherwise it shows the resolution dialog for a
     * recoverable error, or finishes the activity, and returns false. The failure paths cast
     * context to Activity. Any exception during the check is printed, and the method then returns
     * true.
     */
    public static boolean checkPlayServices(Context context) {
       try {
           int resultCode = GooglePlayServicesUtil
                   .isGooglePlayServicesAvailable(context);
           if (resultCode != ConnectionResult.SUCCESS) {
               if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                   GooglePlayServicesUtil.getErrorDialog(resultCode,
                           (Activity) context, CommonUtils.PLAY_SERVICES_RESOLUTION_REQUEST).show();
               } else {
                   ((Activity)context).finish();
               }
               return false;
           }
       }catch (Exception e){
            e.printStackTrace();
       }
        return true;
    }

    private void startGCM() {

        regId=getRegistrationId(context);
        //If current requirement of updation is not found
        if (regId == null) {
            registerInBackground();
        } else if( !(Boolean) SharedPreferenceManger.getPrefVal(context, "gcm_savedonserver",false, SharedPreferenceManger.VALUE_TYPE.BOOLEAN)){
            saveToServer();
        }
           else {
            Toast.makeText(context, "Error In Google Play Services !!", Toast.LENGTH_SHORT).show();
            ((Activity)context).finish();
        }
    }

    //Get Current Registration ID
    public static String getRegistrationId(Context context) {


        // The refreshed flag is checked first. It is false by default and after onTokenRefresh, so
        // either case returns null before the stored id is read.
        if (!((Boolean) SharedPreferenceManger.getPrefVal(context, "gcm_token_refreshed",false, SharedPreferenceManger.VALUE_TYPE.BOOLEAN))) {

            return null;
        } else {
            String registrationId = (String) SharedPreferenceManger.getPrefVal(context, "gcm_id", null, SharedPreferenceManger.VALUE_TYPE.STRING);
            if (registrationId == null) {
                return null;
            }
            // Check if app was updated; if so, it must clear the registration ID
            // since the existing regID is not guaranteed to work with the new
            // app version.
            int registeredVersion = (Integer)SharedPreferenceManger.getPrefVal(context, "gcm_app_version", Integer.MIN_VALUE, SharedPreferenceManger.VALUE_TYPE.INTEGER);

            int currentVersion = getAppVersion(context);
            // With no stored version, the default Integer.MIN_VALUE can't match a positive
            // versionCode, so the id is rejected. For example, stored 3 and current 4 also give
            // null and force a new token.
            if (registeredVersion != currentVersion) {

                return null;
            }
            return registrationId;
        }
    }

    //Get Current App Version
    public static int getAppVersion(Context context) {
        // Returns the integer versionCode that storeRegistrationId saves and getRegistrationId
        // compares. A missing package is rethrown as an unchecked RuntimeException.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    //Get App Version Name
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    //Get Latest Updated Token
    private void registerInBackground() {

        // doInBackground runs off the main thread and onPostExecute runs back on it. The empty
        // string marks success and null marks failure for the branch in onPostExecute.
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    instanceID = InstanceID.getInstance(context);
                    regId = instanceID.getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                    // Persist the regID - no need to register again.
                    storeRegistrationId(context, regId);
                } catch (IOException ex) {
                    msg = null;
                    ex.printStackTrace();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {

                // On failure it retries after 5000 ms and shows a toast on each attempt. It keeps
                // retrying as long as failures continue, until an activity context is closed.
                if (msg == null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
                            registerInBackground();
                            Toast.makeText(context, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                        }
                    }, 5000);
                } else
                    saveToServer();
            }
        };

        // AsyncTask.execute must be called on the main thread, and retries re-enter here from
        // runnables posted to handler.
        asyncTask.execute(null, null, null);

    }

    //Save Current updated Registration Id
    public static void storeRegistrationId(Context context, String regId) {
        // Saves the token with the current versionCode and then sets the refreshed flag.
        // getRegistrationId needs all three, so a new app version or a cleared flag makes the
        // token count as missing.
        int appVersion = getAppVersion(context);

        SharedPreferenceManger.setPrefVal(context, "gcm_id", regId, SharedPreferenceManger.VALUE_TYPE.STRING);
        SharedPreferenceManger.setPrefVal(context, "gcm_app_version", appVersion, SharedPreferenceManger.VALUE_TYPE.INTEGER);
        SharedPreferenceManger.setPrefVal(context, "gcm_token_refreshed", true, SharedPreferenceManger.VALUE_TYPE.BOOLEAN);
    }

    //Save Id On Server
    private void saveToServer() {

        // The user id defaults to 0L when none is stored and is then sent as "0". A null CallAddr
        // finishes the context, which this cast requires to be an AppCompatActivity.
        CallAddr callAddr=CommonUtils.saveGCM_Id_To_Server(context, String.valueOf((Long)SharedPreferenceManger.getPrefVal(context,"user_id",0L,SharedPreferenceManger.VALUE_TYPE.LONG)),
                regId);

        if(callAddr!=null)
        callAddr.execute();
        else
            ((AppCompatActivity)context).finish();
    }
}
