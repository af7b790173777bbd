/*
 * Checks that the project and post details dialogs, opened from the dashboard's first rows, react
 * only to replies for their own service. A failed reply for that service shows a white error view.
 * Each dialog is itself the OnWebServiceResult, so replies are fed to it directly.
 */
package com.fenlalio.android;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.utils.CommonUtils.SERVICE_TYPE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.fenlalio.android.TestUtil.assertNearlyScreenWide;
import static com.fenlalio.android.TestUtil.row;
import static com.fenlalio.android.TestUtil.shownState;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DetailDialogsTest {

    private DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

    // A project's and a post's details dialog: a status-1 reply, or a reply for another service,
    // keeps the content; any other status or unreadable JSON shows a white error view.
    @Test
    public void failedDetailRepliesShowTheErrorView() {
        // Each entry holds the list to tap, the dialog's own service and a service the dialog must
        // ignore.
        Object[][] dialogs = {
                {R.id.project_recyclerView, SERVICE_TYPE.FETCH_PROJECT_DETAILS, SERVICE_TYPE.FETCH_POST_DETAILS},
                {R.id.post_recyclerView, SERVICE_TYPE.FETCH_POST_DETAILS, SERVICE_TYPE.FETCH_PROJECT_DETAILS},
        };
        for (Object[] d : dialogs) {
            // Each failure kind gets a fresh dialog, since the first failure already leaves the
            // error view shown.
            for (String failure : new String[]{"{\"status\":0}", "not json"}) {
                row((RecyclerView) dashboard.findViewById((Integer) d[0]), 0).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertNearlyScreenWide(dialog);
                MultiStateView state = (MultiStateView) dialog.findViewById(R.id.multiState);
                OnWebServiceResult handler = (OnWebServiceResult) dialog;

                // A status-1 reply for its own service keeps the content state, and a failure for
                // the other service is ignored. Only a failure for its own service switches views.
                handler.getResult("{\"status\":1}", (SERVICE_TYPE) d[1]);
                assertEquals(0, shownState(state));
                handler.getResult(failure, (SERVICE_TYPE) d[2]);
                assertEquals(0, shownState(state));
                handler.getResult(failure, (SERVICE_TYPE) d[1]);
                assertEquals(dialog + " on " + failure, R.id.error_view_layout, shownState(state));
                assertEquals(Color.WHITE, ((ColorDrawable) state.findViewById(R.id.error_view_layout).getBackground()).getColor());
                assertEquals("Something Went Wrong !!", ((TextView) state.findViewById(R.id.error_textView)).getText().toString());
                // Dismissed so that the next row click's dialog is the latest one.
                dialog.dismiss();
            }
        }
    }
}
