// Stand-in for Google Play services' GoogleCloudMessaging (not served here): only the token
// scope constant that GCMMain passes to InstanceID.getToken.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
