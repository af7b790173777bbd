/*
 * Tests token registration in three cases. The first is a service start that fetches a token,
 * stores it and sends it to the server. The second is a stored token that GCMMain sends when
 * constructed. The third covers the conditions under which getRegistrationId returns the stored
 * token. The first two tests make AsyncTask run inline and read the server's tab-separated store
 * file to confirm the token arrived.
 */
package com.fenlalio.android.gcm;

import android.content.Context;
import android.os.Looper;

import com.fenlalio.android.preferences.SharedPreferenceManger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GCMMainTest {

    private static final SharedPreferenceManger.VALUE_TYPE BOOLEAN = SharedPreferenceManger.VALUE_TYPE.BOOLEAN;

    /**
     * The executor override is static, so it is reset after each test; otherwise later tests would
     * keep running tasks inline.
     */
    @After
    public void restoreExecutor() {
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Reads a preference with a null default, so a key that was never set shows up as null.
     */
    private static Object pref(Context context, String key, SharedPreferenceManger.VALUE_TYPE type) {
        return SharedPreferenceManger.getPrefVal(context, key, null, type);
    }

    // A token refresh, started as the host starts the service, fetches a token, stores
    // it and saves it on the club's server (the stand-in from stubs/server, which .ci/run starts
    // with its store in target/save_gcm.tsv).
    @Test
    public void tokenRefreshStoresTheTokenAndSavesItOnTheServer() throws Exception {
        // The background work runs in line, so the test needs no waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Calling create and then a start command mimics the system starting the service. With the
        // inline executor, the refresh's background work finishes within this chain.
        Context context = Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        String token = (String) pref(context, "gcm_id", SharedPreferenceManger.VALUE_TYPE.STRING);
        assertTrue(token.endsWith(":GCM:YOUR_GCM_SENDER_ID"));
        assertEquals(token, GCMMain.getRegistrationId(context));
        assertEquals("the stand-in server (stubs/server) must run on port 8089",
                Boolean.TRUE, pref(context, "gcm_savedonserver", BOOLEAN));
        // The whole store file is read; the row for this token has "0" in the field just before
        // it.
        String store = new String(Files.readAllBytes(new File("target/save_gcm.tsv").toPath()), StandardCharsets.UTF_8);
        assertTrue(store.contains("0\t" + token + "\t"));
    }

    // A token stored but not yet saved on the server is sent there when GCMMain starts.
    @Test
    public void aStoredTokenNotYetSavedGoesToTheServer() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = Robolectric.buildService(MyInstanceIDListenerService.class).create().get();
        // A random token cannot match a row left in the store file by an earlier run or test, so
        // the contains check passes only for this send.
        String token = "stored-" + UUID.randomUUID();
        GCMMain.storeRegistrationId(context, token);
        new GCMMain(context);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, pref(context, "gcm_savedonserver", BOOLEAN));
        String store = new String(Files.readAllBytes(new File("target/save_gcm.tsv").toPath()), StandardCharsets.UTF_8);
        assertTrue(store.contains("\t" + token + "\t"));
    }

    // getRegistrationId gives null until a token was stored for this app version since the
    // last refresh.
    @Test
    public void registrationIdIsNullUnlessStoredForThisVersionSinceTheLastRefresh() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored the result is null, and setting the refreshed flag alone does not
        // change that.
        assertNull(GCMMain.getRegistrationId(context));

        SharedPreferenceManger.setPrefVal(context, "gcm_token_refreshed", true, BOOLEAN);
        assertNull(GCMMain.getRegistrationId(context));

        SharedPreferenceManger.setPrefVal(context, "gcm_id", "abc", SharedPreferenceManger.VALUE_TYPE.STRING);
        // Writing gcm_id directly still gives null, so a match needs what storeRegistrationId
        // records besides the id.
        assertNull(GCMMain.getRegistrationId(context));

        GCMMain.storeRegistrationId(context, "abc");
        assertEquals("abc", GCMMain.getRegistrationId(context));

        // A stored version one above the current app version makes the token stale.
        SharedPreferenceManger.setPrefVal(context, "gcm_app_version", GCMMain.getAppVersion(context) + 1,
                SharedPreferenceManger.VALUE_TYPE.INTEGER);
        assertNull(GCMMain.getRegistrationId(context));

        GCMMain.storeRegistrationId(context, "abc");
        // Even a freshly stored token stays hidden once the refreshed flag is false.
        SharedPreferenceManger.setPrefVal(context, "gcm_token_refreshed", false, BOOLEAN);
        assertNull(GCMMain.getRegistrationId(context));
    }
}
