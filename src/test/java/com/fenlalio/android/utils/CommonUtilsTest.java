/*
 * Tests the shared helper class: theme saving and applying, time-ago labels in local and UTC time,
 * and date and time conversions. It also covers dp scaling, numeric checks, multi-state view
 * messages and the static loading dialog. The remaining tests cover the clipboard, logout,
 * downloads, cache clearing and photo sharing. Each test gets a freshly set-up activity as its
 * context. The ago helper builds timestamp strings a given number of milliseconds in the past, and
 * tests that change the default time zone put it back in a finally block.
 */
package com.fenlalio.android.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.BecomeMemberActivity;
import com.fenlalio.android.R;
import com.fenlalio.android.SplashActivity;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.network.CallAddr;
import com.fenlalio.android.preferences.SharedPreferenceManger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    private static final long MINUTE = 60000L;
    /**
     * 1440 minutes is 86,400,000 ms.
     */
    private static final long DAY = 1440 * MINUTE;

    private final Activity activity = Robolectric.buildActivity(BecomeMemberActivity.class).setup().get();

    /**
     * sTheme is static and outlives a test, so it is put back to the default; otherwise the next
     * test's screens would pick up the last theme chosen.
     */
    @After
    public void resetTheme() {
        CommonUtils.sTheme = CommonUtils.THEME_DEFAULT;
    }

    /**
     * Formats the moment millis before now as yyyy-MM-dd HH:mm:ss in the given zone. A negative
     * value gives a future moment: for example, -10 * MINUTE is ten minutes ahead.
     */
    private static String ago(long millis, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(zone);
        return format.format(new Date(System.currentTimeMillis() - millis));
    }

    // Theme choice: the choice is saved per student with its colour, the screen restarts,
    // and the next screen takes the style; unknown ids fall back to the default.
    @Test
    public void themeChoiceIsSavedAndRestartsTheScreen() {
        // The theme id and its colour are stored under keys suffixed with the id passed in, 7
        // here, giving "theme7" and "theme_color7".
        assertEquals(1, CommonUtils.changeToTheme(activity, CommonUtils.THEME_RED, 7L));
        assertEquals(CommonUtils.THEME_RED, SharedPreferenceManger.getPrefVal(activity, "theme7", -1, SharedPreferenceManger.VALUE_TYPE.INTEGER));
        assertEquals(R.color.colorPrimary_red, SharedPreferenceManger.getPrefVal(activity, "theme_color7", -1, SharedPreferenceManger.VALUE_TYPE.INTEGER));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(BecomeMemberActivity.class.getName(), restart.getComponent().getClassName());

        // The next screen is only built, not created, so the theme helpers run before any setup,
        // as they would at the start of onCreate.
        Activity next = Robolectric.buildActivity(BecomeMemberActivity.class).get();
        CommonUtils.onActivityCreateSetTheme(next);
        assertEquals(R.style.AppThemeRed, next.getThemeResId());
        CommonUtils.onActivityCreateSetThemeTranslucent(next);
        assertEquals(R.style.AppTheme_Dialog_Red, next.getThemeResId());

        // An unknown theme id, 42, saves the default primary colour and leads to the default
        // styles.
        CommonUtils.changeToTheme(activity, 42, 7L);
        assertEquals(R.color.colorPrimary, SharedPreferenceManger.getPrefVal(activity, "theme_color7", -1, SharedPreferenceManger.VALUE_TYPE.INTEGER));
        CommonUtils.onActivityCreateSetTheme(next);
        assertEquals(R.style.AppTheme, next.getThemeResId());
        CommonUtils.onActivityCreateSetThemeTranslucent(next);
        assertEquals(R.style.AppTheme_Dialog, next.getThemeResId());
    }

    // Local time-ago labels at the edges of each unit; a future time gives "".
    @Test
    public void timeGoneCommenLabelsEachRange() {
        TimeZone local = TimeZone.getDefault();
        // Labels floor each unit: 90 s gives 1min and 150 min gives 2h. Minutes run up to 60
        // before hours begin, and days up to 30 before months begin. 359 days give 11m and 360
        // days give 1y, which fits 30-day months and 12-month years; likewise 75 days give 2m and
        // 800 days give 2y.
        assertEquals("just now", CommonUtils.getTimeGoneCommen(ago(20000, local)));
        assertEquals("1min", CommonUtils.getTimeGoneCommen(ago(90000, local)));
        assertEquals("60min", CommonUtils.getTimeGoneCommen(ago(60 * MINUTE + 30000, local)));
        assertEquals("1h", CommonUtils.getTimeGoneCommen(ago(61 * MINUTE + 30000, local)));
        assertEquals("2h", CommonUtils.getTimeGoneCommen(ago(150 * MINUTE, local)));
        assertEquals("1d", CommonUtils.getTimeGoneCommen(ago(DAY + MINUTE, local)));
        assertEquals("30d", CommonUtils.getTimeGoneCommen(ago(30 * DAY + MINUTE, local)));
        assertEquals("1m", CommonUtils.getTimeGoneCommen(ago(31 * DAY + MINUTE, local)));
        assertEquals("2m", CommonUtils.getTimeGoneCommen(ago(75 * DAY, local)));
        assertEquals("11m", CommonUtils.getTimeGoneCommen(ago(359 * DAY, local)));
        assertEquals("1y", CommonUtils.getTimeGoneCommen(ago(360 * DAY, local)));
        assertEquals("2y", CommonUtils.getTimeGoneCommen(ago(800 * DAY, local)));
        assertEquals("", CommonUtils.getTimeGoneCommen(ago(-10 * MINUTE, local)));
    }

    // UTC time-ago labels: minutes and hours, then the local calendar date from a day on;
    // a future time gives "" and an unreadable one " - ".
    @Test
    public void timeGoneReadsUtcAndShowsADateFromADayOn() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // The input is read as UTC, so the ago strings are built in UTC. After flooring, 90 min
        // gives "1 hour ago" and 190 min gives "3 hours ago".
        assertEquals("just now", CommonUtils.getTimeGone(ago(20000, utc)));
        assertEquals("1 min ago", CommonUtils.getTimeGone(ago(90000, utc)));
        assertEquals("5 min ago", CommonUtils.getTimeGone(ago(5 * MINUTE + 30000, utc)));
        assertEquals("1 hour ago", CommonUtils.getTimeGone(ago(90 * MINUTE, utc)));
        assertEquals("3 hours ago", CommonUtils.getTimeGone(ago(190 * MINUTE, utc)));
        assertEquals("", CommonUtils.getTimeGone(ago(-10 * MINUTE, utc)));
        // A string that does not parse gives " - " rather than throwing.
        assertEquals(" - ", CommonUtils.getTimeGone("yesterday"));

        // The default zone is JVM-wide, so it is saved here and restored in finally. At UTC+05:30,
        // 20:00 UTC becomes 01:30 on 2 Jan.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // 20:00 UTC is already the next day at UTC+05:30.
            assertEquals("02 Jan, 2015", CommonUtils.getTimeGone("2015-01-01 20:00:00"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    // Date conversions and month names.
    @Test
    public void datesConvertBetweenZonesAndFormats() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // At UTC+05:30, 10:00 UTC is 15:30 local, and the reverse conversion undoes it; an
            // unparseable string gives null.
            assertEquals("2015-01-01 15:30:00", CommonUtils.convertUtcToLocalString("2015-01-01 10:00:00"));
            assertEquals("2015-01-01 10:00:00", CommonUtils.convertLocalToUtcString("2015-01-01 15:30:00"));
            assertNull(CommonUtils.convertUtcToLocalString("bad"));
            // getTimeStamp reads the string as local time, and getDate prints it back unchanged.
            // The same instant is 23:36:07 UTC on the 3rd, which is what getUtcToLocalDate
            // receives, so both millisecond values agree. A null string gives 0.
            long millis = CommonUtils.getTimeStamp("2015-03-04 05:06:07");
            assertEquals("2015-03-04 05:06:07", CommonUtils.getDate(millis));
            assertEquals(0, CommonUtils.getTimeStamp(null));
            assertEquals(CommonUtils.getUtcToLocalDate("2015-03-03 23:36:07").getTime(), millis);
        } finally {
            TimeZone.setDefault(saved);
        }
        // 13:05 becomes 01:05 PM, and input not in HH:mm:ss form gives "".
        assertEquals("01:05 PM", CommonUtils.convert24To12("13:05:00"));
        assertEquals("", CommonUtils.convert24To12("1pm"));
        // Days are counted from the first date to the second, so 1 Jan to 4 Jan is 3. A second
        // date earlier than the first gives 0, not a negative count.
        assertEquals(3, CommonUtils.getNumberOfDays("2015-01-01", "2015-01-04"));
        assertEquals(0, CommonUtils.getNumberOfDays("2015-01-04", "2015-01-01"));
        assertTrue(CommonUtils.compareDates("2015-01-01", "2015-01-01"));
        assertFalse(CommonUtils.compareDates("2015-01-01", "2015-01-02"));
        // Months are numbered 1 to 12, and any number outside that range gives "MM".
        assertEquals("Jan", CommonUtils.getMonthName(1));
        assertEquals("Dec", CommonUtils.getMonthName(12));
        assertEquals("MM", CommonUtils.getMonthName(0));
        assertEquals("MM", CommonUtils.getMonthName(13));
    }

    // dp to px truncates; only whole numbers in long range are numeric.
    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxTruncatesAndIsNumericAcceptsOnlyLongs() {
        // hdpi has a density of 1.5: 16 dp is 24 px, and 3 dp is 4.5 px, truncated to 4.
        assertEquals(24, CommonUtils.dpToPx(16, activity.getResources()));
        assertEquals(4, CommonUtils.dpToPx(3, activity.getResources()));
        assertTrue(CommonUtils.isNumeric("-12"));
        assertFalse(CommonUtils.isNumeric("12.5"));
        assertFalse(CommonUtils.isNumeric(null));
        // 9223372036854775808 is one above Long.MAX_VALUE, so it fails as a long even though it is
        // all digits; decimals and null also fail.
        assertFalse(CommonUtils.isNumeric("9223372036854775808"));
    }

    // setViewState switches the state and sets each state's default message and icon, or the
    // message given.
    @Test
    public void setViewStateShowsEachStatesMessageAndIcon() {
        MultiStateView view = new MultiStateView(activity);
        TextView text = new TextView(activity);
        ImageView icon = new ImageView(activity);
        Object[][] states = {
                {MultiStateView.ViewState.EMPTY, "No Result Found !!", R.drawable.icn_empty},
                {MultiStateView.ViewState.ERROR, "No Internet Connection !!", R.drawable.icn_no_internet},
                {MultiStateView.ViewState.WRONG, "Something Went Wrong !!", R.drawable.icn_wrong},
        };
        for (Object[] s : states) {
            // Without a message, each state gets its default text and icon resource. With a
            // message and a null icon, only the text changes.
            CommonUtils.setViewState(view, (MultiStateView.ViewState) s[0], text, icon, null);
            assertEquals(s[1], text.getText().toString());
            assertEquals(s[2], shadowOf(icon.getDrawable()).getCreatedFromResId());
            CommonUtils.setViewState(view, (MultiStateView.ViewState) s[0], text, null, "Own message");
            assertEquals("Own message", text.getText().toString());
        }
        // LOADING sets no text even when a message is given, so the text still reads the last
        // message set.
        CommonUtils.setViewState(view, MultiStateView.ViewState.LOADING, text, icon, "ignored");
        assertEquals("Own message", text.getText().toString());
    }

    // The loading dialog shows and hides; cancelling it cancels the request it guards.
    @Test
    public void loadingDialogCancelsItsRequest() {
        // The request is only built, never executed; it serves as the call the dialog cancels.
        CallAddr request = new CallAddr(activity, "http://localhost/", new HashMap<String, String>(),
                CommonUtils.SERVICE_TYPE.FETCH_POSTS, null);
        CommonUtils.showLoading(activity, "Please Wait", request, true);
        // pDialog is a static field holding the latest dialog shown, so each later showLoading
        // call replaces it.
        ProgressDialog dialog = CommonUtils.pDialog;
        assertTrue(dialog.isShowing());
        // Cancelling the dialog cancels the request it guards. Idling lets the work posted by the
        // cancel run before the checks.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request.isCancelled());
        assertFalse(dialog.isShowing());

        CommonUtils.showLoading(activity, "Please Wait", null, false);
        // hideLoading acts on whatever dialog pDialog holds at the time.
        CommonUtils.hideLoading();
        assertFalse(CommonUtils.pDialog.isShowing());
    }

    // Copy and paste go through the clipboard, and an empty one pastes ""; logout wipes the settings but "tutorial" and
    // starts the splash in a new task.
    @Test
    public void clipboardAndLogout() {
        assertEquals("", CommonUtils.pasteText(activity));
        CommonUtils.copyText(activity, "club");
        assertEquals("club", CommonUtils.pasteText(activity));

        SharedPreferenceManger.setPrefVal(activity, "name", "Ravi", SharedPreferenceManger.VALUE_TYPE.STRING);
        // The test never sets "tutorial", yet it reads 1 afterwards, so logout writes it while
        // clearing the other settings, such as the name set just before.
        CommonUtils.logout(activity);
        assertNull(SharedPreferenceManger.getPrefVal(activity, "name", null, SharedPreferenceManger.VALUE_TYPE.STRING));
        assertEquals(1, SharedPreferenceManger.getPrefVal(activity, "tutorial", 0, SharedPreferenceManger.VALUE_TYPE.INTEGER));
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    // Downloads reach the DownloadManager; clearing the cache empties the image cache.
    @Test
    public void downloadsAndCacheClearing() {
        CommonUtils.downloadFile(activity, "http://app.example/a.jpg");
        CommonUtils.downloadNewsLetter(activity, "http://app.example/n.pdf", "May");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // downloadFile and downloadNewsLetter each hand one request to the download manager, and a
        // toast confirms the start.
        assertEquals(2, shadowOf(manager).getRequestCount());
        assertEquals("Download Started !!", ShadowToast.getTextOfLatestToast());

        // The image loader must be initialised before its memory cache can be used. A 1×1 bitmap
        // stored under "k" gives clearCache something to remove.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        ImageLoader.getInstance().getMemoryCache().put("k", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        CommonUtils.clearCache(activity);
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
    }

    // Sharing photos: offline it says so; online the photos load and, with no Facebook app
    // here, the share ends in "not available".
    @Test
    public void shareItEndsInNotAvailableWithoutFacebook() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the device appears offline, so shareIt shows the offline toast
        // without loading any photo.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CommonUtils.shareIt(activity, new String[]{"drawable://" + R.drawable.ic_launcher});
        assertEquals("No Internet Connection !!", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // ImageLoader is a singleton, so init runs only if it is not set up yet; shareIt needs it
        // to load the photo.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        }
        CommonUtils.shareIt(activity, new String[]{"drawable://" + R.drawable.ic_launcher});
        // The image loader works on its own threads and reports back on the main thread.
        for (int i = 0; i < 250 && !"Facebook Shareing Not Available !!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            // Polls up to 250 times at 20 ms, about five seconds, idling the main looper each
            // time, until the not-available toast appears.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Facebook Shareing Not Available !!", ShadowToast.getTextOfLatestToast());
        // Once the share attempt ends, the loading dialog is hidden again.
        assertFalse(CommonUtils.pDialog.isShowing());
    }
}
