package com.fenlalio.android;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.fenlalio.android.customviews.MultiStateView;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Small helpers shared by the tests.
 */
final class TestUtil {

    private TestUtil() {
    }

    /** Runs what the main thread has due, including a layout pass. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row view at an adapter position, scrolled into view first. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** Drawer slides run as frames are drawn; this draws enough of them for a slide to end. */
    static void settle(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The toolbar's navigation (Up or drawer) button. */
    static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("the toolbar has no navigation button");
    }

    /** A detail dialog takes at least 95% of the portrait screen's width, whatever its content. */
    static void assertNearlyScreenWide(Dialog dialog) {
        idle();
        int screen = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        int width = dialog.getWindow().getDecorView().getWidth();
        assertTrue(dialog + " is " + width + " of " + screen + " wide", width >= screen * 0.95);
    }

    /** Which of a MultiStateView's states shows: the id of its visible state view, or 0 for the content. */
    static int shownState(MultiStateView view) {
        int[] ids = {R.id.loading_view_layout, R.id.empty_view_layout, R.id.error_view_layout};
        for (int id : ids) {
            if (view.findViewById(id).getVisibility() == View.VISIBLE) {
                return id;
            }
        }
        return 0;
    }
}
