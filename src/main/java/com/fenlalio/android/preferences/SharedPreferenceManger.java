/*
 * Stores and reads typed values in one private preferences file. The VALUE_TYPE passed to
 * setPrefVal picks the editor put call and the cast applied to value. getPrefVal must be given the
 * same type when reading. It returns the caller's default only when the key is absent.
 */
package com.fenlalio.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings. The VALUE_TYPE given says how a value is stored and read.
 */
public class SharedPreferenceManger {

    private static final String PREF_NAME = "fenlalio_prefs";

    public enum VALUE_TYPE {
        INTEGER, BOOLEAN, STRING, LONG
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setPrefVal(Context context, String key, Object value, VALUE_TYPE type) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // value must match type: a wrong box throws ClassCastException, and a null value for
        // INTEGER, BOOLEAN or LONG throws when unboxed.
        switch (type) {
            case INTEGER:
                editor.putInt(key, (Integer) value);
                break;
            case BOOLEAN:
                editor.putBoolean(key, (Boolean) value);
                break;
            case STRING:
                editor.putString(key, (String) value);
                break;
            case LONG:
                editor.putLong(key, (Long) value);
                break;
        }
        // commit writes synchronously, so a read right after this sees the value.
        editor.commit();
    }

    /**
     * Returns the stored value, or defaultValue when the key has none.
     */
    public static Object getPrefVal(Context context, String key, Object defaultValue, VALUE_TYPE type) {
        SharedPreferences preferences = getPreferences(context);
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        // An absent key has already returned, so the fallback values here never take effect.
        // STRING is the default branch, and a stored value of another type throws
        // ClassCastException.
        switch (type) {
            case INTEGER:
                return preferences.getInt(key, 0);
            case BOOLEAN:
                return preferences.getBoolean(key, false);
            case LONG:
                return preferences.getLong(key, 0L);
            default:
                return preferences.getString(key, null);
        }
    }

    public static void clearPreferences(Context context) {
        getPreferences(context).edit().clear().commit();
    }
}
