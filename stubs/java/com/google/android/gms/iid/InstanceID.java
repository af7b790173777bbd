// Stand-in for Google Play services' InstanceID (not served here): gives each app install a
// random instance id, kept in this stand-in's own SharedPreferences file, and derives its tokens
// from that id, the scope and the authorized entity.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getSharedPreferences("stub_gms_instance_id", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * The same entity and scope give the same token for as long as the stored instance id lives.
     * extras are ignored.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String id = prefs.getString("instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("instance_id", id).commit();
        }
        return id + ":" + scope + ":" + authorizedEntity;
    }
}
