/*
 * Checks the preference helper's round trip for each supported type, its default for an unset key,
 * and that clearing drops every stored key.
 */
package com.fenlalio.android.preferences;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceMangerTest {

    // Each type reads back what was stored; a missing key gives the caller's default, and
    // clearing brings the defaults back.
    @Test
    public void storesEachTypeAndFallsBackToTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // Each row holds a type, a value to store and a default. The value and default always
        // differ, so a read shows whether the stored value or the default came back.
        Object[][] values = {
                {SharedPreferenceManger.VALUE_TYPE.INTEGER, 7, Integer.MIN_VALUE},
                {SharedPreferenceManger.VALUE_TYPE.BOOLEAN, true, false},
                {SharedPreferenceManger.VALUE_TYPE.STRING, "Nova", "Nova Club"},
                {SharedPreferenceManger.VALUE_TYPE.LONG, 9L, 0L},
        };
        for (Object[] v : values) {
            SharedPreferenceManger.VALUE_TYPE type = (SharedPreferenceManger.VALUE_TYPE) v[0];
            // The key is built from the type's name, for example key_INTEGER, so each type writes
            // under its own key.
            String key = "key_" + type;
            assertEquals(v[2], SharedPreferenceManger.getPrefVal(context, key, v[2], type));
            SharedPreferenceManger.setPrefVal(context, key, v[1], type);
            assertEquals(v[1], SharedPreferenceManger.getPrefVal(context, key, v[2], type));
        }
        // An unset string key read with a null default comes back as null.
        assertNull(SharedPreferenceManger.getPrefVal(context, "gcm_id", null, SharedPreferenceManger.VALUE_TYPE.STRING));

        SharedPreferenceManger.clearPreferences(context);
        for (Object[] v : values) {
            SharedPreferenceManger.VALUE_TYPE type = (SharedPreferenceManger.VALUE_TYPE) v[0];
            assertEquals(v[2], SharedPreferenceManger.getPrefVal(context, "key_" + type, v[2], type));
        }
    }
}
