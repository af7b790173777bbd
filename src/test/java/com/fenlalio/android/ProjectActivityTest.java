/*
 * Exercises the project screen. It checks that there is one tab per year and that each tab lists
 * only the projects whose year entry matches. It checks that a details dialog's picture and media
 * grids follow the project's data, that a grid tap opens the full-screen viewer, and how the Back
 * key moves between tabs. A dashboard activity is built first so that the project arrays it fills
 * exist. showTab switches tabs and finds the matching page by its "year" argument, and details
 * taps a row on that page and returns the dialog's root view.
 */
package com.fenlalio.android;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalio.android.fragment.FragmentProjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.fenlalio.android.TestUtil.idle;
import static com.fenlalio.android.TestUtil.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectActivityTest {

    /**
     * These are the tabs in screen order, newest year first; index t is both a tab's position and
     * the year its page should carry.
     */
    private static final String[] YEARS = {"2015", "2014", "2013"};

    // The dashboard fills the static project arrays the project screen reads.
    private DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    /**
     * Field initialisers run top to bottom, so the dashboard above is fully set up before this
     * activity is built. The pager lookup below needs this activity to exist already.
     */
    private ProjectActivity projects = Robolectric.buildActivity(ProjectActivity.class).setup().get();
    private ViewPager pager = (ViewPager) projects.findViewById(R.id.pager);

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View tab(int i) {
        return ((ViewGroup) ((ViewGroup) projects.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(i);
    }

    /** Taps a year's tab and returns that page's list. */
    private RecyclerView showTab(int i) {
        tab(i).performClick();
        idle();
        // Pages are matched by their "year" argument rather than by position, since the fragment
        // manager can hold several created pages at once.
        for (Fragment f : projects.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentProjects && f.getView() != null
                    && YEARS[i].equals(f.getArguments().getString("year"))) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page for " + YEARS[i]);
    }

    /** Taps a project row of a year's tab and returns the details dialog's view. */
    private View details(int tab, int position) {
        row(showTab(tab), position).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProjectDetailDialog);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static RecyclerView grid(View dialog, int id) {
        return (RecyclerView) dialog.findViewById(id);
    }

    // A tab per year listing that year's projects, Back to the first tab and then out,
    // and a project's details with its pictures opening in the viewer.
    @Test
    public void listsEachYearsProjectsAndShowsTheirDetails() {
        Resources res = projects.getResources();
        String[] names = res.getStringArray(R.array.projects_name);
        String[] years = res.getStringArray(R.array.projects_year);
        // For each tab, the expected titles are rebuilt from the resource arrays by keeping, in
        // order, every name whose projects_year entry equals that tab's year. The row count must
        // then equal how many projects that year has.
        for (int t = 0; t < 3; t++) {
            assertEquals(YEARS[t], ((TextView) tab(t)).getText().toString());
            RecyclerView list = showTab(t);
            assertEquals(t, pager.getCurrentItem());
            List<String> expected = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (years[i].equals(YEARS[t])) expected.add(names[i]);
            }
            assertEquals(expected.size(), list.getAdapter().getItemCount());
            for (int i = 0; i < expected.size(); i++) {
                assertEquals(expected.get(i), text(row(list, i), R.id.project_title));
            }
        }

        // 2015's third project is id 16, Bird Feeder Program.
        View dialog = details(0, 2);
        assertEquals("Bird Feeder Program", text(dialog, R.id.project_title));
        assertEquals("2 Jun, 2015, Bengaluru", text(dialog, R.id.project_time));
        // The per-project arrays are indexed by id minus one, so project id 16 reads index 15.
        assertEquals(res.getStringArray(R.array.projects_desc)[15], text(dialog, R.id.project_text));
        RecyclerView pictures = grid(dialog, R.id.recyclerViewProject);
        assertEquals(DashBoardActivity.projectPics[15].length, pictures.getAdapter().getItemCount());
        assertEquals(DashBoardActivity.mediaPics[15].length, grid(dialog, R.id.recyclerViewMedia).getAdapter().getItemCount());
        // Tapping the third picture opens the viewer with that picture's position, 2. It also
        // passes the URLs of all six pictures, one extra per index, imageUrl0 to imageUrl5.
        row(pictures, 2).performClick();
        Intent viewer = shadowOf(projects).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(6, viewer.getIntExtra("total_photos", 0));
        assertEquals(2, viewer.getIntExtra("position", -1));
        for (int i = 0; i < 6; i++) {
            assertEquals("http://app.example/uploads/project/16/" + DashBoardActivity.projectPics[15][i],
                    viewer.getStringExtra("imageUrl" + i));
        }
        ShadowDialog.getLatestDialog().dismiss();

        // From the last tab, the first Back jumps to the first tab rather than the previous one
        // and keeps the screen open. Only a Back pressed on the first tab finishes it.
        showTab(2);
        projects.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(projects.isFinishing());
        projects.onBackPressed();
        assertTrue(projects.isFinishing());
    }

    // The details follow the project's flags: "0" hides a grid and its title, one picture takes
    // one grid row and more take two, an empty description shows a placeholder, and media
    // pictures open from the Media folder.
    @Test
    public void detailsFollowTheProjectsFlags() {
        // Tab 2 is 2013 and row 1 is its second project. With eight pictures the picture grid uses
        // two columns, while its single media picture gets one.
        View ecn = details(2, 1); // id 2: no description, 8 pictures, 1 media picture
        assertEquals("ECN", text(ecn, R.id.project_title));
        assertEquals("Project description not available !!", text(ecn, R.id.project_text));
        assertEquals(2, ((GridLayoutManager) grid(ecn, R.id.recyclerViewProject).getLayoutManager()).getSpanCount());
        RecyclerView media = grid(ecn, R.id.recyclerViewMedia);
        assertEquals(1, ((GridLayoutManager) media.getLayoutManager()).getSpanCount());
        // A media picture's address is built from the Media folder and the project id, here id 2,
        // and the viewer gets a total of one photo.
        row(media, 0).performClick();
        Intent viewer = shadowOf(projects).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("total_photos", 0));
        assertEquals("http://app.example/uploads/Media/2/1_ECN_Media.jpg", viewer.getStringExtra("imageUrl0"));
        ShadowDialog.getLatestDialog().dismiss();

        // A single project picture keeps the picture grid visible with one column. The media flag
        // "0" hides both the media grid and its heading.
        View relief = details(2, 3); // id 4: 1 picture, media flag "0"
        assertEquals("Uttarakhand Relief Fund", text(relief, R.id.project_title));
        assertEquals(View.VISIBLE, grid(relief, R.id.recyclerViewProject).getVisibility());
        assertEquals(1, ((GridLayoutManager) grid(relief, R.id.recyclerViewProject).getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, grid(relief, R.id.recyclerViewMedia).getVisibility());
        assertEquals(View.GONE, relief.findViewById(R.id.project_media_title).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // With both flags "0", both grids and both headings are hidden.
        View blood = details(0, 6); // id 20: both flags "0"
        assertEquals("Blood Donation Camp", text(blood, R.id.project_title));
        assertEquals(View.GONE, grid(blood, R.id.recyclerViewProject).getVisibility());
        assertEquals(View.GONE, blood.findViewById(R.id.project_pic_title).getVisibility());
        assertEquals(View.GONE, grid(blood, R.id.recyclerViewMedia).getVisibility());
        assertEquals(View.GONE, blood.findViewById(R.id.project_media_title).getVisibility());
    }
}
