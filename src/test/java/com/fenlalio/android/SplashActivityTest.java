/*
 * Checks the launch screen: it runs full screen and, exactly one second after creation, starts the
 * dashboard and finishes itself.
 */
package com.fenlalio.android;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    // The app's start: the launcher screen hands over to the dashboard after one second.
    @Test
    public void opensTheDashboardAfterOneSecondAndFinishes() {
        // Only create() runs, so the one-second wait is timed from onCreate on the paused main
        // looper.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Advancing the looper clock by 999 ms and then by 1 ms pins the hand-over to the 1000 ms
        // mark. Nothing is started just before it, and the next activity starts and the splash
        // finishes exactly at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        System.out.println("Started " + next.getComponent().getClassName() + " from " + splash.getLocalClassName());
    }
}
