/*
 * Robolectric tests of the app's list screens: advisors, albums, media coverage, posts,
 * newsletters, and the project and member fragments. The dashboard field is built before anything
 * else because these screens read the static project, post and media arrays that DashBoardActivity
 * fills. Tests reach a screen through the drawer or the dashboard, which start it from a recorded
 * intent, or by building the activity or fragment host directly. online() toggles the connectivity
 * shadow's active network to drive the offline paths. refresh() fires the swipe listener, and
 * page() builds server replies in the shape each screen's getResult handler parses.
 */
package com.fenlalio.android;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenlalio.android.adapters.MediaCoverageRecyclerAdapter;
import com.fenlalio.android.adapters.PostRecyclerAdapter;
import com.fenlalio.android.adapters.ProjectDetailPicsRecyclerAdapter;
import com.fenlalio.android.adapters.ProjectRecyclerAdapter;
import com.fenlalio.android.adapters.WcRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.fragment.FragmentMembers;
import com.fenlalio.android.fragment.FragmentProjects;
import com.fenlalio.android.fragment.FragmentWC;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.fenlalio.android.TestUtil.idle;
import static com.fenlalio.android.TestUtil.row;
import static com.fenlalio.android.TestUtil.shownState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    // The list screens read the project arrays the home screen loads, so it comes first.
    private final DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    /**
     * The connectivity manager and its original active network are captured once, so online(true)
     * can restore that same NetworkInfo after online(false) cleared it.
     */
    private final ConnectivityManager connectivity =
            (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();

    /**
     * A null active network makes any code that reads getActiveNetworkInfo see the device as
     * offline; passing true puts back the network captured at construction.
     */
    private void online(boolean on) {
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
    }

    /** Taps a row of the home screen's drawer and starts the screen it leads to. */
    private <T extends Activity> T openFromDrawer(int position, Class<T> screen) {
        // The drawer fragment's root view is cast to a RecyclerView, and position is its adapter
        // row, so the numbers passed in follow the drawer's item order.
        View drawer = dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView();
        row((RecyclerView) drawer, position).findViewById(R.id.nav_item).performClick();
        // Robolectric records started intents instead of launching them. The test therefore checks
        // the target class and then builds that activity itself from the recorded intent, so its
        // extras reach the screen.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // idle() flushes queued main-looper work, such as list layout, before the caller reads
        // rows.
        idle();
        return activity;
    }

    /**
     * Builds and sets up the host activity, flushes the looper so its fragments attach, and
     * returns the first fragment of the requested type; otherwise the test fails naming both
     * classes.
     */
    private static <T extends Fragment> T fragment(Class<? extends FragmentActivity> host, Class<T> type) {
        FragmentActivity activity = Robolectric.buildActivity(host).setup().get();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        fail("no " + type.getSimpleName() + " in " + host.getSimpleName());
        return null;
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /**
     * Same lookup from a root view, used for fragment views and activity decor views.
     */
    private static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The listener is read from SwipeRefreshLayout's private mListener field and called directly
     * in place of a pull gesture, so the field name must match the support library's.
     */
    private static void refresh(View root) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /**
     * Builds a status-1 reply. For example, page(3, r) gives
     * {"status":1,"total_pages":3,"result":[r]}, and page(1) with no rows gives an empty result
     * array.
     */
    private static String page(int totalPages, String... rows) {
        return "{\"status\":1,\"total_pages\":" + totalPages + ",\"result\":[" + String.join(",", rows) + "]}";
    }

    // The drawer's Advisors row opens a grid of the eleven advisors.
    @Test
    public void advisorsShowsElevenNamesInAGrid() {
        // Drawer row 5 leads to the advisors screen; the expected names come from the same string
        // array resource, so count and order are what this test pins down.
        AdvisorActivity advisors = openFromDrawer(5, AdvisorActivity.class);
        RecyclerView list = list(advisors);
        String[] names = advisors.getResources().getStringArray(R.array.advisors_name);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(11, list.getAdapter().getItemCount());
        for (int i = 0; i < 11; i++) {
            assertEquals(names[i], text(row(list, i), R.id.advisor_name));
        }
    }

    // One album per project with pictures, last project first; a tap opens the viewer.
    @Test
    public void albumsListPictureProjectsLastFirstAndOpenTheViewer() {
        AlbumActivity albums = openFromDrawer(8, AlbumActivity.class);
        Resources res = albums.getResources();
        String[] ids = res.getStringArray(R.array.projects_id);
        String[] pics = res.getStringArray(R.array.projects_pic);
        String[] names = res.getStringArray(R.array.projects_name);
        // The ids are walked from last to first, keeping those whose pics flag at id - 1 is "1",
        // so ids are 1-based and projects_pic is in id order. For example, ids {1,2,3} with flags
        // {"1","0","1"} give [3,1].
        List<Integer> expected = new ArrayList<>();
        for (int i = ids.length - 1; i >= 0; i--) {
            int id = Integer.parseInt(ids[i]);
            if (pics[id - 1].equals("1")) expected.add(id);
        }
        RecyclerView list = list(albums);
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        for (int p = 0; p < expected.size(); p++) {
            int id = expected.get(p);
            int photos = DashBoardActivity.projectPics[id - 1].length;
            View r = row(list, p);
            assertEquals(names[id - 1], text(r, R.id.album_title));
            // The count label is singular only for one picture: 1 gives "1 Photo", and 4 gives "4
            // Photos".
            assertEquals(photos + (photos == 1 ? " Photo" : " Photos"), text(r, R.id.album_total_media));
        }

        // The second album is tapped. Its viewer intent must carry that project's picture count
        // and name, and a first image URL built from the project id and its first picture file
        // name.
        int id = expected.get(1);
        row(list, 1).performClick();
        Intent viewer = shadowOf(albums).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(DashBoardActivity.projectPics[id - 1].length, viewer.getIntExtra("total_photos", 0));
        assertEquals(names[id - 1], viewer.getStringExtra("name"));
        assertEquals("http://app.photo-gallery.example/uploads/project/" + id + "/" + DashBoardActivity.projectPics[id - 1][0],
                viewer.getStringExtra("imageUrl0"));
    }

    // Projects with media clippings, last first; a tap opens the viewer on those clippings.
    @Test
    public void mediaCoverageListsClippedProjectsAndOpensTheirClippings() {
        MediaCoverageActivity media = openFromDrawer(9, MediaCoverageActivity.class);
        String[] flags = media.getResources().getStringArray(R.array.media_pic);
        List<Integer> expected = new ArrayList<>();
        // Unlike the albums test, this walks DashBoardActivity.projectId rather than a resource,
        // again last first, with media flags indexed by id - 1.
        for (int i = DashBoardActivity.projectId.length - 1; i >= 0; i--) {
            int id = Integer.parseInt(DashBoardActivity.projectId[i]);
            if (flags[id - 1].equals("1")) expected.add(id);
        }
        RecyclerView list = list(media);
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        for (int p = 0; p < expected.size(); p++) {
            assertEquals(DashBoardActivity.projectTitle[expected.get(p) - 1], text(row(list, p), R.id.album_title));
        }

        // The first row is the last clipped project. Each of its clippings must become an
        // imageUrlN extra, in the order of mediaPics.
        int id = expected.get(0);
        String[] clippings = DashBoardActivity.mediaPics[id - 1];
        row(list, 0).performClick();
        Intent viewer = shadowOf(media).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(clippings.length, viewer.getIntExtra("total_photos", 0));
        for (int i = 0; i < clippings.length; i++) {
            assertEquals("http://app.example/uploads/Media/" + id + "/" + clippings[i], viewer.getStringExtra("imageUrl" + i));
        }
    }

    // The home screen's "view all" lists all six posts; a tap opens that post's dialog.
    @Test
    public void postsListAllSixAndOpenThePostDialog() {
        // The dashboard's "view all" starts PostActivity, and the recorded intent is used to build
        // it so any extras it carries are kept.
        dashboard.findViewById(R.id.post_view_all).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        PostActivity posts = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        RecyclerView list = list(posts);
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(DashBoardActivity.postTitle[i], text(row(list, i), R.id.post_title));
        }

        // The tapped row opens a PostDetailDialog showing that post's title and text. It is
        // dismissed so the next tap's dialog becomes the latest one.
        row(list, 3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PostDetailDialog);
        assertEquals(DashBoardActivity.postTitle[3], text(dialog.getWindow().getDecorView(), R.id.project_title));
        assertEquals(DashBoardActivity.postText[3], text(dialog.getWindow().getDecorView(), R.id.project_text));
        dialog.dismiss();

        // Post 0 is expected to show the fallback description in place of its text, with its title
        // unchanged.
        row(list, 0).performClick();
        View empty = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(DashBoardActivity.postTitle[0], text(empty, R.id.project_title));
        assertEquals("Post description not available !!", text(empty, R.id.project_text));
    }

    // Eight newsletters; a tap downloads through DownloadManager only when online and
    // when the system's Downloads app is there.
    @Test
    public void newsletterTapDownloadsOnlyOnlineWithDownloadManager() {
        NewsLetterActivity letters = openFromDrawer(11, NewsLetterActivity.class);
        RecyclerView list = list(letters);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) letters.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(8, list.getAdapter().getItemCount());
        // The asserted titles fit rows that run newest first, one month apart. Row 0 is October,
        // so row 3 is July and row 7 is March.
        assertEquals("October, 2015", text(row(list, 0), R.id.news_title));
        assertEquals("March, 2015", text(row(list, 7), R.id.news_title));

        // The first tap happens online, but no Downloads app is registered yet, so the screen must
        // toast a retry message and queue nothing.
        row(list, 3).performClick();
        assertEquals("Please Try Again !!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());

        // Registering the Downloads UI activity with a MAIN/LAUNCHER filter makes it resolvable
        // through the shadow package manager, which the test's scenario treats as the Downloads
        // app being present.
        ComponentName downloadList = new ComponentName("com.android.providers.downloads.ui",
                "com.android.providers.downloads.ui.DownloadList");
        ShadowPackageManager packages = shadowOf(letters.getPackageManager());
        packages.addActivityIfNotPresent(downloadList);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(downloadList, launcher);

        row(list, 3).performClick();
        assertEquals("Download Started !!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
        // With the app present, the same row queues exactly one request. Its URI is the July 2015
        // PDF, and its description is the row's title.
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(Uri.parse("http://www.newsletter-site.example/wp-content/uploads/2015/newsletter/july_2015.pdf"),
                shadowOf(request).getUri());
        assertEquals("July, 2015", shadowOf(request).getDescription().toString());

        // Offline, the tap toasts the no-internet message, and the request count stays at 1, so
        // nothing new is queued.
        online(false);
        row(list, 4).performClick();
        assertEquals("No Internet Connection !!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
    }

    // A row tapped while its list is rebuilt, before the next layout gives it a position again,
    // opens nothing: the home projects, the albums and the media coverage.
    @Test
    public void aTapWhileTheListIsRebuiltOpensNothing() {
        AlbumActivity albums = openFromDrawer(8, AlbumActivity.class);
        MediaCoverageActivity media = openFromDrawer(9, MediaCoverageActivity.class);
        // Each pair holds the activity that would start the next screen and the list whose first
        // row is tapped.
        Object[][] lists = {
                {dashboard, dashboard.findViewById(R.id.project_recyclerView)},
                {albums, list(albums)},
                {media, list(media)},
        };
        for (Object[] l : lists) {
            RecyclerView list = (RecyclerView) l[1];
            // The row view is taken while laid out. notifyDataSetChanged then leaves it without an
            // adapter position until the next layout, and the tap in that window must start no
            // activity.
            View tapped = row(list, 0);
            list.getAdapter().notifyDataSetChanged();
            tapped.performClick();
            assertNull(shadowOf((Activity) l[0]).getNextStartedActivity());
        }
        // One check after the loop covers all three lists, since a dialog opened by any of them
        // would still be the latest.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Handing an adapter the list it already holds keeps its rows.
    @Test
    public void handingBackTheSameListKeepsTheRows() {
        // These screens are built without intents. The project-pictures adapter comes from the
        // dialog opened by tapping the dashboard's first project row.
        PostActivity posts = Robolectric.buildActivity(PostActivity.class).setup().get();
        MediaCoverageActivity media = Robolectric.buildActivity(MediaCoverageActivity.class).setup().get();
        FragmentProjects projects = fragment(ProjectActivity.class, FragmentProjects.class);
        FragmentWC committee = fragment(MemberActivity.class, FragmentWC.class);
        row((RecyclerView) dashboard.findViewById(R.id.project_recyclerView), 0).performClick();
        RecyclerView pictures = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewProject);

        PostRecyclerAdapter post = (PostRecyclerAdapter) list(posts).getAdapter();
        MediaCoverageRecyclerAdapter clipping = (MediaCoverageRecyclerAdapter) list(media).getAdapter();
        ProjectRecyclerAdapter project = (ProjectRecyclerAdapter) list(projects.getView()).getAdapter();
        WcRecyclerAdapter member = (WcRecyclerAdapter) list(committee.getView()).getAdapter();
        ProjectDetailPicsRecyclerAdapter picture = (ProjectDetailPicsRecyclerAdapter) pictures.getAdapter();
        // Counts are taken before the calls, and each must be above zero so that a list emptied by
        // the call would show up as a change.
        int[] rows = {post.getItemCount(), clipping.getItemCount(), project.getItemCount(),
                member.getItemCount(), picture.getItemCount()};

        // Each adapter receives the very list it already holds. The counts after the calls must
        // equal the counts before, so handing an adapter its own list must not drop rows.
        post.addArrayList(post.getArrayList());
        clipping.addArrayList(clipping.getArrayList());
        project.addArrayList(project.getArrayList());
        member.addArrayList(member.getArrayList());
        picture.addArrayList(picture.getArrayList());
        int[] kept = {post.getItemCount(), clipping.getItemCount(), project.getItemCount(),
                member.getItemCount(), picture.getItemCount()};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i] > 0);
            assertEquals(rows[i], kept[i]);
        }
    }

    // Online, pull-to-refresh and the retry buttons reload the list; offline, refresh
    // only stops the spinner and retry shows the error state. One screen per kind of code:
    // a paged activity, a plain activity and a fragment.
    @Test
    public void refreshAndRetryReloadOnlyWhenOnline() {
        // The screens cover three kinds of code: an activity whose list is paged through
        // getResult, an activity whose adapter is cleared directly, and a fragment. Each Runnable
        // empties its list through that screen's own path: an empty page-1 reply, or clear().
        final AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        final PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        final FragmentProjects projects = fragment(ProjectActivity.class, FragmentProjects.class);
        final RecyclerView postList = list(post);
        Object[][] screens = {
                {album.getWindow().getDecorView(), (Runnable) () -> album.getResult(page(1), CommonUtils.SERVICE_TYPE.FETCH_ALBUMS)},
                {post.getWindow().getDecorView(), (Runnable) () -> ((PostRecyclerAdapter) postList.getAdapter()).clear()},
                {projects.getView(), (Runnable) () -> projects.getResult(page(1), CommonUtils.SERVICE_TYPE.FETCH_MEDIA_COVERAGE)},
        };
        for (Object[] s : screens) {
            View root = (View) s[0];
            Runnable emptyList = (Runnable) s[1];
            RecyclerView list = list(root);
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
            MultiStateView state = (MultiStateView) root.findViewById(R.id.multiStateView);
            int rows = list.getAdapter().getItemCount();
            assertTrue(rows > 0);

            // Online, refresh must bring back the original row count and stop the spinner the test
            // turned on.
            online(true);
            emptyList.run();
            swipe.setRefreshing(true);
            refresh(root);
            assertEquals(rows, list.getAdapter().getItemCount());
            assertFalse(swipe.isRefreshing());

            // Offline, refresh leaves the emptied list at zero rows but must still stop the
            // spinner.
            emptyList.run();
            online(false);
            swipe.setRefreshing(true);
            refresh(root);
            assertEquals(0, list.getAdapter().getItemCount());
            assertFalse(swipe.isRefreshing());

            // With the list empty and offline, the empty view's button must switch to the error
            // layout carrying the no-internet message.
            root.findViewById(R.id.empty_button).performClick();
            assertEquals(R.id.error_view_layout, shownState(state));
            assertEquals("No Internet Connection !!", text(state, R.id.error_textView));

            // Back online, the error view's button must reload the original rows and switch the
            // state away from the error layout.
            online(true);
            root.findViewById(R.id.error_button).performClick();
            assertEquals(0, shownState(state));
            assertEquals(rows, list.getAdapter().getItemCount());
        }
    }

    // Each screen's own server-reply handler. With rows listed, failures keep them (and
    // toast); status 1 fills the list, a later page appends and page 1 after a refresh replaces;
    // on an empty list 0 shows the empty state, another status the error state and bad JSON the
    // "wrong" state.
    @Test
    public void serverRepliesFillPageAndSwitchEachScreensState() {
        // The advisors and old media screens and the three fragments all take the media coverage
        // service type. Each row holds the screen, its root view, the service type, the title view
        // id (0 where no title is read), the expected empty-state text, and a JSON row template
        // with one %s for the title.
        CommonUtils.SERVICE_TYPE media = CommonUtils.SERVICE_TYPE.FETCH_MEDIA_COVERAGE;
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        NewsLetterActivity letters = Robolectric.buildActivity(NewsLetterActivity.class).setup().get();
        AdvisorActivity advisors = Robolectric.buildActivity(AdvisorActivity.class).setup().get();
        MediaCoverageActivity_Old oldMedia = Robolectric.buildActivity(MediaCoverageActivity_Old.class).setup().get();
        FragmentProjects projects = fragment(ProjectActivity.class, FragmentProjects.class);
        FragmentMembers members = fragment(MemberActivity.class, FragmentMembers.class);
        FragmentWC committee = fragment(MemberActivity.class, FragmentWC.class);
        Object[][] screens = {
                {album, album.getWindow().getDecorView(), CommonUtils.SERVICE_TYPE.FETCH_ALBUMS, R.id.album_title, "No Album Found !!",
                        "{\"album\":{\"id\":7,\"title\":\"%s\",\"created\":\"c\",\"total\":1,\"media_array\":[{\"media_id\":3,\"image\":\"\"}]}}"},
                {letters, letters.getWindow().getDecorView(), CommonUtils.SERVICE_TYPE.FETCH_NEWSLETTER, R.id.news_title, "No Newsletter Found !!",
                        "{\"newsletter\":{\"id\":7,\"title\":\"%s\",\"created\":\"c\"}}"},
                {advisors, advisors.getWindow().getDecorView(), media, R.id.advisor_name, "No Advisor Found !!",
                        "{\"advisor\":{\"id\":7,\"profile_pic\":\"\",\"name\":\"%s\",\"designation\":\"d\"}}"},
                {oldMedia, oldMedia.getWindow().getDecorView(), media, 0, "No Media Coverage Found !!",
                        "{\"mediacoverage\":{\"id\":7,\"url\":\"\",\"created\":\"%s\"}}"},
                {projects, projects.getView(), media, R.id.project_title, "No Media Coverage Found !!",
                        "{\"project\":{\"id\":7,\"title\":\"%s\",\"created\":\"c\",\"text\":\"x\"}}"},
                {members, members.getView(), media, R.id.member_name, "No Media Coverage Found !!",
                        "{\"mediacoverage\":{\"id\":7,\"name\":\"%s\",\"designation\":\"d\"}}"},
                {committee, committee.getView(), media, R.id.member_name, "No Media Coverage Found !!",
                        "{\"mediacoverage\":{\"id\":7,\"name\":\"%s\",\"designation\":\"d\"}}"},
        };
        for (Object[] s : screens) {
            OnWebServiceResult screen = (OnWebServiceResult) s[0];
            View root = (View) s[1];
            CommonUtils.SERVICE_TYPE type = (CommonUtils.SERVICE_TYPE) s[2];
            int titleId = (Integer) s[3];
            RecyclerView list = list(root);
            MultiStateView state = (MultiStateView) root.findViewById(R.id.multiStateView);
            String name = screen.getClass().getSimpleName();
            int rows = list.getAdapter().getItemCount();
            assertTrue(name, rows > 0);

            // With rows listed, failed replies keep the rows. Status 0 leaves the shown state at
            // 0, status 5 toasts the no-internet text, and bad JSON toasts the generic error.
            screen.getResult("{\"status\":0}", type);
            assertEquals(name, 0, shownState(state));
            screen.getResult("{\"status\":5}", type);
            assertEquals(name, "No Internet Connection !!", ShadowToast.getTextOfLatestToast());
            screen.getResult("not json", type);
            assertEquals(name, "Something went wrong !!", ShadowToast.getTextOfLatestToast());
            assertEquals(name, rows, list.getAdapter().getItemCount());

            // Page 1 replaces the local rows; a page with more to come is appended. (Laying the
            // list out after that would let its scroll listener reload the local rows.)
            screen.getResult(page(1, String.format((String) s[5], "A")), type);
            assertEquals(name, 1, list.getAdapter().getItemCount());
            if (titleId != 0) {
                assertEquals(name, "A", text(row(list, 0), titleId));
            }
            screen.getResult(page(3, String.format((String) s[5], "B")), type);
            assertEquals(name, 2, list.getAdapter().getItemCount());

            // Refresh brings back the local rows, so the count returns to rows. An empty page-1
            // reply then replaces them with nothing, leaving zero rows for the empty-list checks.
            refresh(root);
            assertEquals(name, rows, list.getAdapter().getItemCount());
            screen.getResult(page(1), type);
            assertEquals(name, 0, list.getAdapter().getItemCount());

            // On an empty list the same three replies switch the state instead of toasting. Status
            // 0 shows the empty layout with the screen's own text, status 5 the error layout with
            // the no-internet text, and bad JSON the error layout with the "wrong" text.
            screen.getResult("{\"status\":0}", type);
            assertEquals(name, R.id.empty_view_layout, shownState(state));
            assertEquals(name, s[4], text(state, R.id.empty_textView));
            screen.getResult("{\"status\":5}", type);
            assertEquals(name, R.id.error_view_layout, shownState(state));
            assertEquals(name, "No Internet Connection !!", text(state, R.id.error_textView));
            screen.getResult("not json", type);
            assertEquals(name, R.id.error_view_layout, shownState(state));
            assertEquals(name, "Something Went Wrong !!", text(state, R.id.error_textView));
        }
    }
}
