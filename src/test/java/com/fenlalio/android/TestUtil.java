package com.fenlalio.android;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenlalio.android.customviews.MultiStateView;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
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
