/*
 * Drives the member screen under Robolectric. It reads the two tab labels and checks each tab's
 * list rows against the app's string arrays. It also opens a person's details dialog by tapping a
 * row. The private helpers locate views: tab walks the tab strip, and list finds a page's
 * RecyclerView among the fragment manager's fragments. details taps a row, checks the dialog's
 * type and width, and returns the dialog's root view so the text lookups can search it.
 */
package com.fenlalio.android;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.fragment.FragmentMembers;
import com.fenlalio.android.fragment.FragmentWC;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.fenlalio.android.TestUtil.assertNearlyScreenWide;
import static com.fenlalio.android.TestUtil.idle;
import static com.fenlalio.android.TestUtil.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own fully
     * set-up activity.
     */
    private MemberActivity members = Robolectric.buildActivity(MemberActivity.class).setup().get();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The tab bar's first child holds one view per tab, so index i is the i-th tab; callers cast
     * these views to TextView to read the labels.
     */
    private View tab(int i) {
        return ((ViewGroup) ((ViewGroup) members.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(i);
    }

    /**
     * Only fragments whose view exists are matched, because a page that has not been created yet
     * has no list to return. A missing page fails the test with the page class's simple name.
     */
    private RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment f : members.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " page");
    }

    /** Taps a row and returns the details dialog's view. */
    private View details(RecyclerView list, int position) {
        row(list, position).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MemberDetailDialog);
        assertNearlyScreenWide(dialog);
        return dialog.getWindow().getDecorView();
    }

    /**
     * The count is checked first, so a list with extra or missing rows fails even when every shown
     * row matches.
     */
    private void assertNames(RecyclerView list, String[] names) {
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(list, i), R.id.member_name));
        }
    }

    // The committee and member tabs, their rows, and a person's details on a tap.
    @Test
    public void listsCommitteeAndMembersAndShowsTheirDetails() throws InterruptedException {
        Resources res = members.getResources();
        ViewPager pager = (ViewPager) members.findViewById(R.id.pager);
        assertEquals("Working Committee", ((TextView) tab(0)).getText().toString());
        assertEquals("Members", ((TextView) tab(1)).getText().toString());

        String[] designations = res.getStringArray(R.array.wc_designation);
        RecyclerView committee = list(FragmentWC.class);
        assertEquals(24, committee.getAdapter().getItemCount());
        assertNames(committee, res.getStringArray(R.array.wc_name));
        // Row i of the committee list must show the i-th designation, just as it shows the i-th
        // name.
        for (int i = 0; i < designations.length; i++) {
            assertEquals(designations[i], text(row(committee, i), R.id.member_designation));
        }
        // Position 2 is the third committee row, so its dialog is compared against index 2 of each
        // committee array.
        View wc = details(committee, 2);
        assertEquals(res.getStringArray(R.array.wc_name)[2], text(wc, R.id.member_name));
        assertEquals(View.VISIBLE, wc.findViewById(R.id.member_designation).getVisibility());
        assertEquals(designations[2], text(wc, R.id.member_designation));
        assertEquals(res.getStringArray(R.array.wc_profession)[2], text(wc, R.id.member_profession));
        assertEquals(res.getStringArray(R.array.wc_working_at)[2], text(wc, R.id.member_working_at));
        assertEquals(res.getStringArray(R.array.wc_education)[2], text(wc, R.id.member_education));
        ShadowDialog.getLatestDialog().dismiss();

        // Idling after the tap lets the pager settle on the second page and build its fragment
        // before the list is looked up.
        tab(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView all = list(FragmentMembers.class);
        assertEquals(86, all.getAdapter().getItemCount());
        assertNames(all, res.getStringArray(R.array.members_name));
        // A member without a picture (the third) shows the default drawable, profile_pic_round1.
        ImageView picture = (ImageView) row(all, 2).findViewById(R.id.member_profile_pic);
        // The image loads on the loader's own threads. The loop therefore polls up to 250 times at
        // 20 ms, about five seconds, idling the main looper each time so that results posted back
        // get applied. It stops once the cached bitmap for profile_pic_round1 is found and is the
        // same one the row's image view shows.
        Bitmap loaded = null;
        for (int i = 0; i < 250 && (loaded == null || loaded != ((BitmapDrawable) picture.getDrawable()).getBitmap()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Memory cache keys start with the drawable URI followed by an underscore, so this
            // prefix match finds the entry whatever size suffix follows.
            for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
                if (key.startsWith("drawable://" + R.drawable.profile_pic_round1 + "_")) loaded = ImageLoader.getInstance().getMemoryCache().get(key);
            }
        }
        assertNotNull("profile_pic_round1 did not load", loaded);
        assertSame(loaded, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        // Position 40 lies far down the 86-row list; row() scrolls it into view before it is
        // tapped.
        View member = details(all, 40);
        assertEquals(res.getStringArray(R.array.members_name)[40], text(member, R.id.member_name));
        // Unlike the committee dialog, a plain member's dialog hides the designation line
        // entirely.
        assertEquals(View.GONE, member.findViewById(R.id.member_designation).getVisibility());
        assertEquals(res.getStringArray(R.array.members_profession)[40], text(member, R.id.member_profession));
        assertEquals(res.getStringArray(R.array.members_working_at)[40], text(member, R.id.member_working_at));
        assertEquals(res.getStringArray(R.array.members_education)[40], text(member, R.id.member_education));
    }
}
