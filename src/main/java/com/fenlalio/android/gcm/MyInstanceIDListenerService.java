package com.fenlalio.android.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.fenlalio.android.preferences.SharedPreferenceManger;

//Token Refresh Call
public class MyInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {

        // Clearing gcm_token_refreshed makes getRegistrationId return null, so the GCMMain created
        // below fetches and stores a new token.
        SharedPreferenceManger.setPrefVal(MyInstanceIDListenerService.this, "gcm_token_refreshed", false, SharedPreferenceManger.VALUE_TYPE.BOOLEAN);
        SharedPreferenceManger.setPrefVal(MyInstanceIDListenerService.this, "gcm_savedonserver", false, SharedPreferenceManger.VALUE_TYPE.BOOLEAN);

        new GCMMain(MyInstanceIDListenerService.this);
    }
}
