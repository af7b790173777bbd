/*
 * Handles instance ID token refreshes by clearing the stored refreshed and saved-on-server flags
 * and starting a new GCMMain. It also receives web service replies and marks the id saved when the
 * JSON status is 1.
 */
package com.fenlalio.android.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.preferences.SharedPreferenceManger;
import com.fenlalio.android.utils.CommonUtils;

import org.json.JSONObject;

//Token Refresh Call
public class MyInstanceIDListenerService extends InstanceIDListenerService implements OnWebServiceResult {
    @Override
    public void onTokenRefresh() {

        // Clearing both flags makes getRegistrationId return null, so the new GCMMain fetches and
        // uploads a fresh token.
        SharedPreferenceManger.setPrefVal(MyInstanceIDListenerService.this, "gcm_token_refreshed", false, SharedPreferenceManger.VALUE_TYPE.BOOLEAN);
        SharedPreferenceManger.setPrefVal(MyInstanceIDListenerService.this, "gcm_savedonserver", false, SharedPreferenceManger.VALUE_TYPE.BOOLEAN);

        new GCMMain(MyInstanceIDListenerService.this);
    }

    // The server's reply to GCMMain's save: status 1 means the id is saved there.
    @Override
    public void getResult(String response, CommonUtils.SERVICE_TYPE service_type) {
        try {
            // A malformed reply or a missing status is printed, and the saved flag stays false.
            if (new JSONObject(response).getInt("status") == 1) {
                SharedPreferenceManger.setPrefVal(MyInstanceIDListenerService.this, "gcm_savedonserver", true, SharedPreferenceManger.VALUE_TYPE.BOOLEAN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
