/*
 * Builds the full-screen photo viewer under Robolectric from an intent holding three photos. It
 * checks that the viewer makes one page per photo, opens at the requested position and puts the
 * album name in the toolbar. It also checks that taps toggle a photo's caption and the toolbar.
 * The fields create and set up the activity once per test instance, so the pager and toolbar
 * lookups see its laid-out views. The helpers find a page by its caption text, tap that page's
 * image view and assert the visibility of caption, caption line and toolbar together.
 */
package com.fenlalio.android;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenlalio.android.TestUtil.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FullScreenImageActivityTest {

    /**
     * The empty third caption is both the uncaptioned photo and the key page("") searches by, so
     * the three captions must stay distinct.
     */
    private static final String[] CAPTIONS = {"Swings", "Songs", ""};

    /**
     * Field initializers run in order, so the activity is built and set up before the pager and
     * toolbar are looked up from it.
     */
    private FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, photos()).setup().get();
    private ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
    private View toolbar = viewer.findViewById(R.id.toolbar);

    /** Three photos as the app's callers pass them, the last one without a caption. */
    private static Intent photos() {
        // Per-photo extras are keyed by appending the index, so the loop below yields imageUrl0 to
        // imageUrl2 and text0 to text2; all three share one imageId.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra("total_photos", 3).putExtra("position", 1).putExtra("name", "Teej Celebration");
        for (int i = 0; i < 3; i++) {
            intent.putExtra("imageId" + i, 18L);
            intent.putExtra("imageUrl" + i, "http://app.example/uploads/project/19/" + (i + 1) + "_Teej Celebration.jpg");
            intent.putExtra("text" + i, CAPTIONS[i]);
        }
        return intent;
    }

    /** The pager's page showing a caption. */
    private View page(String caption) {
        // Only the pages the pager has created as children are searched, so a caption whose page
        // lies outside the pager's created window is not found and the helper throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (caption.equals(((TextView) page.findViewById(R.id.fsi_text)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page captioned '" + caption + "'");
    }

    private static void tap(View page) {
        page.findViewById(R.id.full_screen_image_view).performClick();
    }

    /**
     * One expected visibility covers both the caption text and its separator line; the toolbar is
     * checked separately.
     */
    private void assertShown(View page, int caption, int toolbarVisibility) {
        assertEquals(caption, page.findViewById(R.id.fsi_text).getVisibility());
        assertEquals(caption, page.findViewById(R.id.fsi_text_line).getVisibility());
        assertEquals(toolbarVisibility, toolbar.getVisibility());
    }

    // One page per photo, opened at the given one under the album's name; a tap on a
    // captioned photo shows its caption, the next hides it, and the toolbar follows; a photo
    // without a caption keeps both as they are.
    @Test
    public void pagesThePhotosAndTogglesCaptionAndToolbar() {
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Teej Celebration", ((TextView) viewer.findViewById(R.id.toolbar_title)).getText().toString());
        for (String caption : CAPTIONS) {
            page(caption);
        }

        // The page starts with its caption hidden and the toolbar shown. The first tap shows the
        // caption, the second hides the caption and the toolbar, and the third shows both again.
        View songs = page("Songs");
        assertShown(songs, View.GONE, View.VISIBLE);
        tap(songs);
        assertShown(songs, View.VISIBLE, View.VISIBLE);
        tap(songs);
        assertShown(songs, View.GONE, View.GONE);
        tap(songs);
        assertShown(songs, View.VISIBLE, View.VISIBLE);

        // idle() runs queued main-looper work so the page change settles before page("") searches
        // the pager's children.
        pager.setCurrentItem(2);
        idle();
        View bare = page("");
        tap(bare);
        assertShown(bare, View.GONE, View.VISIBLE);
    }
}
