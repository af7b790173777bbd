/*
 * Robolectric tests of the dashboard home screen. They cover what its sections list at start and
 * where taps on rows, links and the slider lead. They also check how the slide timer advances and
 * stops, and how Back treats the drawer. The last test checks how each section's state view
 * follows server replies passed straight to getResult. Each test gets a fresh, fully set-up
 * dashboard from the field initialiser.
 */
package com.fenlalio.android;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenlalio.android.customviews.AutoScrollViewPager;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import static com.fenlalio.android.TestUtil.idle;
import static com.fenlalio.android.TestUtil.row;
import static com.fenlalio.android.TestUtil.settle;
import static com.fenlalio.android.TestUtil.shownState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test method gets its own activity.
     * setup() drives it through create, start and resume.
     */
    private DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

    private RecyclerView list(int id) {
        return (RecyclerView) dashboard.findViewById(id);
    }

    /**
     * Each call takes the next started intent off the queue, so every click must be followed by
     * one read before the next click.
     */
    private String startedClass() {
        return shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName();
    }

    // The home screen's sections, and where their rows and links lead.
    @Test
    public void showsItsSectionsAndOpensWhatTheyLinkTo() {
        AutoScrollViewPager slider = (AutoScrollViewPager) dashboard.findViewById(R.id.slider);
        // At start there are ten slides, three home projects, one album and three posts.
        assertEquals(10, slider.getAdapter().getCount());
        assertEquals(3, list(R.id.project_recyclerView).getAdapter().getItemCount());
        assertEquals(1, list(R.id.album_recyclerView).getAdapter().getItemCount());
        assertEquals(3, list(R.id.post_recyclerView).getAdapter().getItemCount());

        TextView welcome = (TextView) dashboard.findViewById(R.id.welcome_text);
        // The welcome item toggles. The first tap expands the text to 30 lines and hides the more
        // link, and the second collapses it back to 8.
        dashboard.findViewById(R.id.welcome_item).performClick();
        assertEquals(30, welcome.getMaxLines());
        assertEquals(View.GONE, dashboard.findViewById(R.id.welcome_more).getVisibility());
        dashboard.findViewById(R.id.welcome_item).performClick();
        assertEquals(8, welcome.getMaxLines());

        dashboard.findViewById(R.id.album_view_all).performClick();
        assertEquals(AlbumActivity.class.getName(), startedClass());
        dashboard.findViewById(R.id.project_view_all).performClick();
        assertEquals(ProjectActivity.class.getName(), startedClass());
        dashboard.findViewById(R.id.post_view_all).performClick();
        assertEquals(PostActivity.class.getName(), startedClass());
        dashboard.btnBecomeMember.performClick();
        assertEquals(BecomeMemberActivity.class.getName(), startedClass());

        // The only album row opens the image viewer with project title 13 as its name. The second
        // project row shows title 14 in its dialog.
        row(list(R.id.album_recyclerView), 0).performClick();
        Intent viewer = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(DashBoardActivity.projectTitle[13], viewer.getStringExtra("name"));

        row(list(R.id.project_recyclerView), 1).performClick();
        Dialog projectDialog = ShadowDialog.getLatestDialog();
        assertTrue(projectDialog instanceof ProjectDetailDialog);
        assertEquals(DashBoardActivity.projectTitle[14],
                ((TextView) projectDialog.findViewById(R.id.project_title)).getText().toString());

        row(list(R.id.post_recyclerView), 2).performClick();
        Dialog postDialog = ShadowDialog.getLatestDialog();
        assertTrue(postDialog instanceof PostDetailDialog);
        assertEquals(DashBoardActivity.postTitle[2],
                ((TextView) postDialog.findViewById(R.id.project_title)).getText().toString());
    }

    // The "W", "P" and "A" letter circles paint their views.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void letterBadgesArePainted() {
        for (int id : new int[]{R.id.welcome_pic, R.id.project_profile_pic, R.id.album_profile_pic}) {
            View badge = dashboard.findViewById(id);
            // Draws each view into a bitmap of its laid-out size; under native graphics mode the
            // pixels are really painted.
            Bitmap bitmap = Bitmap.createBitmap(badge.getWidth(), badge.getHeight(), Bitmap.Config.ARGB_8888);
            badge.draw(new Canvas(bitmap));
            // A new ARGB_8888 bitmap is transparent, so an opaque centre pixel shows that the
            // round fill was drawn.
            assertEquals(255, Color.alpha(bitmap.getPixel(badge.getWidth() / 2, badge.getHeight() / 2)));
        }
    }

    // The slider: a tap opens the viewer on that slide, and the pager moves on one slide a tick,
    // wrapping from the tenth back to the first.
    @Test
    public void sliderOpensTheViewerAndAdvancesOneSlideEachTick() {
        // Stopping the real timer leaves the test as the only caller of RemindTask, so each run
        // moves the pager exactly once.
        dashboard.timer.cancel();
        AutoScrollViewPager slider = (AutoScrollViewPager) dashboard.findViewById(R.id.slider);
        idle();
        slider.setCurrentItem(0);
        // page is reset along with the pager, so the counter and the visible slide both start at
        // 0.
        dashboard.page = 0;
        // Runs one to nine move the pager to slides 1 through 9. The tenth run wraps to 0 and the
        // eleventh moves to 1. idle() comes between runs so each move is checked after it lands.
        for (int i = 1; i <= 9; i++) {
            dashboard.new RemindTask().run();
            idle();
            assertEquals(i, slider.getCurrentItem());
        }
        dashboard.new RemindTask().run();
        idle();
        assertEquals(0, slider.getCurrentItem());
        dashboard.new RemindTask().run();
        idle();
        assertEquals(1, slider.getCurrentItem());

        // The first child page's tap sends all ten slide urls to the viewer, the first as
        // imageUrl0.
        slider.getChildAt(0).performClick();
        Intent viewer = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(10, viewer.getIntExtra("total_photos", 0));
        assertEquals("http://app.example/uploads/home/sp1.jpg", viewer.getStringExtra("imageUrl0"));
    }

    // Leaving the dashboard stops the slide timer's thread.
    @Test
    public void destroyingTheDashboardStopsTheSlideTimer() {
        // A separate controller is needed to call destroy, while the field's activity stays alive.
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        controller.destroy();
        try {
            // java.util.Timer throws IllegalStateException when a task is scheduled on a cancelled
            // timer, so reaching fail means onDestroy did not cancel it.
            controller.get().timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the slide timer still runs");
        } catch (IllegalStateException cancelled) {
            // Timer refuses new tasks once cancelled.
        }
    }

    // Only 2015 projects reach the home list, at most three, in id order; the album is the
    // first 2015 project whose pic flag is "1".
    @Test
    public void homeListsFollowTheYearAndPictureRules() {
        // Recomputes the expected rows from the resource arrays, so the test holds whatever
        // projects they list.
        Resources res = dashboard.getResources();
        String[] years = res.getStringArray(R.array.projects_year);
        String[] pics = res.getStringArray(R.array.projects_pic);
        String[] names = res.getStringArray(R.array.projects_name);
        List<String> expected = new ArrayList<>();
        String album = null;
        // Years and pic flags are compared as strings. For example, with years 2014, 2015, 2015,
        // 2015, 2015, only entries 1 to 3 are expected in the list. The album is the first of the
        // four 2015 entries whose pic flag is 1.
        for (int i = 0; i < years.length; i++) {
            if (years[i].equals("2015")) {
                if (expected.size() < 3) expected.add(names[i]);
                if (album == null && pics[i].equals("1")) album = names[i];
            }
        }
        RecyclerView projects = list(R.id.project_recyclerView);
        // Only as many rows as the rule yields are checked, so fewer than three 2015 projects
        // still passes.
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), ((TextView) row(projects, i).findViewById(R.id.project_title)).getText().toString());
        }
        // If no 2015 project has pictures, album stays null and this check fails.
        assertEquals(album, ((TextView) row(list(R.id.album_recyclerView), 0).findViewById(R.id.album_title)).getText().toString());
    }

    // Back closes an open drawer first and only then leaves.
    @Test
    public void backClosesTheDrawerBeforeLeaving() {
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawer_layout);
        View drawerView = dashboard.findViewById(R.id.scrimInsetsFrameLayout);
        // Passing false opens the drawer at once without animation, so isDrawerOpen is true
        // immediately.
        drawer.openDrawer(drawerView, false);
        assertTrue(drawer.isDrawerOpen(drawerView));
        dashboard.onBackPressed();
        // Closing may animate, so settle is called before the open state is read.
        settle(dashboard);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(dashboard.isFinishing());
        // With the drawer shut, the same Back finishes the activity.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    // A server reply for each section: status 1 replaces the rows, 0 on an empty list shows the
    // empty state, another status the error state, and bad JSON the "wrong" state; with rows
    // listed, a failure only toasts.
    @Test
    public void serverRepliesSwitchEachSectionsState() {
        // Each entry holds the service type, that section's state view, its list, a one-item
        // status-1 reply and the empty message for that section.
        Object[][] sections = {
                {CommonUtils.SERVICE_TYPE.FETCH_PROJECTS, R.id.project_multiStateView, R.id.project_recyclerView,
                        "{\"status\":1,\"total\":1,\"result\":[{\"project\":{\"id\":7,\"title\":\"T\",\"text\":\"x\",\"created\":\"c\"}}]}", "No Project Found !!"},
                {CommonUtils.SERVICE_TYPE.FETCH_ALBUMS, R.id.album_multiStateView, R.id.album_recyclerView,
                        "{\"status\":1,\"total\":1,\"result\":[{\"album\":{\"id\":7,\"title\":\"T\",\"created\":\"c\",\"total\":1,\"media_array\":[{\"media_id\":3,\"image\":\"a.jpg\"}]}}]}", "No Album Found !!"},
                {CommonUtils.SERVICE_TYPE.FETCH_POSTS, R.id.post_multiStateView, R.id.post_recyclerView,
                        "{\"status\":1,\"total\":1,\"result\":[{\"post\":{\"id\":7,\"title\":\"T\",\"text\":\"x\",\"created\":\"c\"}}]}", "No Post Found !!"},
        };
        for (Object[] s : sections) {
            CommonUtils.SERVICE_TYPE type = (CommonUtils.SERVICE_TYPE) s[0];
            MultiStateView state = (MultiStateView) dashboard.findViewById((Integer) s[1]);
            RecyclerView rows = list((Integer) s[2]);

            // A status-1 reply replaces the list with its one item and shows the content state
            // (0).
            dashboard.getResult((String) s[3], type);
            assertEquals(1, rows.getAdapter().getItemCount());
            assertEquals(0, shownState(state));

            // With a row listed, status 2 only shows a toast, and status 0 leaves both the row and
            // the content state in place.
            dashboard.getResult("{\"status\":2}", type);
            assertEquals("No Internet Connection !!", ShadowToast.getTextOfLatestToast());
            dashboard.getResult("{\"status\":0}", type);
            assertEquals(0, shownState(state));
            assertEquals(1, rows.getAdapter().getItemCount());

            // An empty status-1 reply clears the list first. Only then does status 0 show the
            // empty state with the section's own message.
            dashboard.getResult("{\"status\":1,\"total\":0,\"result\":[]}", type);
            dashboard.getResult("{\"status\":0}", type);
            assertEquals(R.id.empty_view_layout, shownState(state));
            assertEquals(s[4], ((TextView) state.findViewById(R.id.empty_textView)).getText().toString());
            // On an empty list, any other status shows the error view. Text that is not JSON
            // changes its message to Something Went Wrong.
            dashboard.getResult("{\"status\":5}", type);
            assertEquals(R.id.error_view_layout, shownState(state));
            assertEquals("No Internet Connection !!", ((TextView) state.findViewById(R.id.error_textView)).getText().toString());
            dashboard.getResult("not json", type);
            assertEquals("Something Went Wrong !!", ((TextView) state.findViewById(R.id.error_textView)).getText().toString());
        }
    }
}
