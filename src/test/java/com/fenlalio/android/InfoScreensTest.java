/*
 * Robolectric checks of the app's plain information screens. The first test covers the vision
 * screen, whose content an intent's type extra selects. The second covers the contact screen's
 * expandable header and its mail chooser. The third covers three text screens that reuse the
 * vision screen's view ids. Each screen is built and set up fresh, then read through its TextViews
 * by id. The text screens are also left through the toolbar's navigation button, and each must
 * finish.
 */
package com.fenlalio.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenlalio.android.TestUtil.navigationButton;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Returns a TextView's text as a String; the id must name a TextView, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The name extra becomes the toolbar title and is folded into the heading for type 1, as the
     * asserts below show.
     */
    private static VisionActivity vision(String name, int type) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("name", name).putExtra("type", type);
        return Robolectric.buildActivity(VisionActivity.class, intent).setup().get();
    }

    // Type 1 shows the About text, type 2 the Vision text, under the "name" extra.
    @Test
    public void visionShowsAboutOrVisionByType() {
        VisionActivity about = vision("AIMYM", 1);
        assertEquals("AIMYM", text(about, R.id.toolbar_title));
        // For type 1 the heading is "About " followed by the name, and the body is the aimym
        // string resource.
        assertEquals("About AIMYM", text(about, R.id.vision_title));
        assertEquals(about.getString(R.string.aimym), text(about, R.id.vision_text));

        VisionActivity vision = vision("Vision & Objectives", 2);
        assertEquals("Vision & Objectives", text(vision, R.id.toolbar_title));
        assertEquals("Our Vision", text(vision, R.id.vision_title));
        assertEquals(vision.getString(R.string.vision), text(vision, R.id.vision_text));
    }

    // The header expands and collapses on a tap; "write" offers the mail apps.
    @Test
    public void contactUsExpandsItsHeaderAndWritesToTheClub() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals("Contact Us", text(contact, R.id.toolbar_title));
        TextView header = (TextView) contact.findViewById(R.id.contact_us_header_text);
        View more = contact.findViewById(R.id.contact_us_header_more);
        // The header toggles on each tap. The first tap raises its maxLines from 8 to 30 and hides
        // the "more" marker, and the second tap restores 8 lines and shows the marker again.
        contact.findViewById(R.id.contact_us_header_item).performClick();
        assertEquals(30, header.getMaxLines());
        assertEquals(View.GONE, more.getVisibility());
        contact.findViewById(R.id.contact_us_header_item).performClick();
        assertEquals(8, header.getMaxLines());
        assertEquals(View.VISIBLE, more.getVisibility());

        // The write button starts a chooser that wraps an ACTION_SENDTO mailto intent. The URI's
        // address is the primary recipient, and the other three addresses travel in EXTRA_EMAIL in
        // the order asserted.
        contact.findViewById(R.id.contact_us_write_btn).performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("president@club.example", mail.getData().getSchemeSpecificPart());
        assertArrayEquals(new String[]{"secretary@club.example", "treasurer@club.example", "pro@club.example"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    // The three text screens show their title and text, Useful Links as links, and Up
    // leaves each of them.
    @Test
    public void textScreensShowTheirTextAndLeaveOnUp() {
        // Each row holds the activity class, the expected title shown in both toolbar and heading,
        // and the string resource expected as the body.
        Object[][] screens = {
                {BecomeMemberActivity.class, "Become a Member", R.string.become_member},
                {MatrimonialActivity.class, "Matrimonial", R.string.matrimonial},
                {UsefulLinksActivity.class, "Useful Links", R.string.useful_links},
        };
        for (Object[] s : screens) {
            // The cast is unchecked because the class is read back from an Object array.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
            assertEquals(s[1], text(screen, R.id.toolbar_title));
            assertEquals(s[1], text(screen, R.id.vision_title));
            assertEquals(screen.getString((Integer) s[2]), text(screen, R.id.vision_text));
            // Only Useful Links is checked for spans: its body must carry exactly three URLSpans,
            // in the order asserted.
            if (s[0] == UsefulLinksActivity.class) {
                Spanned links = (Spanned) ((TextView) screen.findViewById(R.id.vision_text)).getText();
                URLSpan[] spans = links.getSpans(0, links.length(), URLSpan.class);
                assertEquals(3, spans.length);
                assertEquals("http://www.aimym.example", spans[0].getURL());
                assertEquals("http://www.mymstars.example", spans[1].getURL());
                assertEquals("http://www.newsletter-site.example", spans[2].getURL());
            }
            // navigationButton is a TestUtil helper that returns the toolbar's Up button. Clicking
            // it must finish each screen, which isFinishing reports; the message names the screen
            // that stayed open.
            navigationButton((Toolbar) screen.findViewById(R.id.toolbar)).performClick();
            assertTrue(s[1] + " stays open", screen.isFinishing());
        }
    }
}
