/*
 * Robolectric tests of the dashboard's navigation drawer list. They cover the header, the fourteen
 * titled rows with their icons, and which rows close the drawer or start screens. They also check
 * which row is reported when an entry is deleted. The fields find the drawer, its view and the
 * fragment's list once per test on a freshly set-up dashboard.
 */
package com.fenlalio.android;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.adapters.NavigationDrawerRecyclerAdapter;
import com.fenlalio.android.preferences.SharedPreferenceManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.fenlalio.android.TestUtil.navigationButton;
import static com.fenlalio.android.TestUtil.row;
import static com.fenlalio.android.TestUtil.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    private DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawer_layout);
    private View drawerView = dashboard.findViewById(R.id.scrimInsetsFrameLayout);
    // The fragment's root view is its list (R.id.drawerList); the <fragment> tag gives it the tag's id.
    private RecyclerView list = (RecyclerView) dashboard.getSupportFragmentManager()
            .findFragmentById(R.id.fragment_navigation_drawer).getView();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void click(int position) {
        row(list, position).findViewById(R.id.nav_item).performClick();
    }

    // Deleting an entry reports the row that shows it, one below the header.
    @Test
    public void deletingAnEntryReportsItsOwnRow() {
        // Records the start position of each removal the adapter announces.
        final List<Integer> removed = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        ((NavigationDrawerRecyclerAdapter) list.getAdapter()).delete(0);
        // Entry 0 sits in row 1 because row 0 is the header, so delete(0) must report position 1.
        assertEquals(Collections.singletonList(1), removed);
    }

    // The header with the saved name, the fourteen titled rows with their icons, the
    // toolbar button opening the drawer, row 1 closing it, and rows 3 to 14 opening their screens.
    @Test
    public void listsTheScreensAndOpensThem() {
        Resources res = dashboard.getResources();
        // Fifteen rows: the header plus one per drawer title.
        assertEquals(15, list.getAdapter().getItemCount());
        // Before any name is saved the header shows a default. After a name is saved under the
        // name key, notifyItemChanged(0) rebinds the header to show it.
        assertEquals("Nova Club", text(row(list, 0), R.id.drawer_name));
        SharedPreferenceManger.setPrefVal(dashboard, "name", "Asha Rao", SharedPreferenceManger.VALUE_TYPE.STRING);
        list.getAdapter().notifyItemChanged(0);
        assertEquals("Asha Rao", text(row(list, 0), R.id.drawer_name));

        String[] titles = res.getStringArray(R.array.nav_drawer_titles);
        TypedArray icons = res.obtainTypedArray(R.array.nav_drawer_icons);
        // Row p shows title p-1 and icon p-1, offset by the header.
        for (int p = 1; p <= 14; p++) {
            View row = row(list, p);
            assertEquals(titles[p - 1], text(row, R.id.title));
            // Drawables loaded from the same resource share a cached ConstantState, so assertSame
            // checks the icon's resource and not just that some icon is set.
            assertSame("icon of row " + p, res.getDrawable(icons.getResourceId(p - 1, 0), null).getConstantState(),
                    ((ImageView) row.findViewById(R.id.icon)).getDrawable().getConstantState());
        }
        // A TypedArray must be recycled after use.
        icons.recycle();

        // The toolbar's navigation button opens the drawer. Row 2 then leaves it open and row 1
        // closes it, and neither starts an activity.
        navigationButton((Toolbar) dashboard.findViewById(R.id.toolbar)).performClick();
        settle(dashboard);
        assertTrue(drawer.isDrawerOpen(drawerView));
        click(2);
        settle(dashboard);
        assertTrue(drawer.isDrawerOpen(drawerView));
        click(1);
        settle(dashboard);
        assertFalse(drawer.isDrawerOpen(drawerView));
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // screens[p-3] is the activity that row p starts. Rows 3 and 4 both start VisionActivity
        // and differ only in their extras, checked below.
        Class<?>[] screens = {VisionActivity.class, VisionActivity.class, AdvisorActivity.class,
                MemberActivity.class, ProjectActivity.class, AlbumActivity.class, MediaCoverageActivity.class,
                MatrimonialActivity.class, NewsLetterActivity.class, BecomeMemberActivity.class,
                UsefulLinksActivity.class, ContactUsActivity.class};
        for (int p = 3; p <= 14; p++) {
            // Each click's intent is read off the queue before the next click, so started intents
            // stay paired with their rows.
            click(p);
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals("row " + p, screens[p - 3].getName(), started.getComponent().getClassName());
        }
        // Row 3 passes name AIMYM with type 1, and row 4 passes Vision & Objectives with type 2.
        click(3);
        Intent about = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("AIMYM", about.getStringExtra("name"));
        assertEquals(1, about.getIntExtra("type", 0));
        click(4);
        Intent vision = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("Vision & Objectives", vision.getStringExtra("name"));
        assertEquals(2, vision.getIntExtra("type", 0));
    }
}
