/*
 * Static helpers shared across the app's screens, with no instances. Themes are saved per student
 * in shared preferences by changeToTheme, which also sets the static sTheme and restarts the
 * activity; the onActivityCreateSetTheme methods then read sTheme, and Android applies a theme
 * given to setTheme only to views created after that call. Images load through the shared
 * ImageLoader, which the first display call initialises. shareIt collects bitmaps into a photo
 * share, using the static count and the static pDialog that showLoading and hideLoading also use.
 * Most date helpers read or write the "yyyy-MM-dd HH:mm:ss" text form, in UTC or in the device's
 * time zone.
 */
package com.fenlalio.android.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.fenlalio.android.R;
import com.fenlalio.android.SplashActivity;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.network.CallAddr;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.preferences.SharedPreferenceManger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class CommonUtils {


    /**
     * Intent action strings; each names one kind of broadcast (comment, chat, chat list), so
     * senders and receivers must use the same constant.
     */
    public static final String BCAST_COMMENT = "COM.FENLALIO.ANDROID.COMMENT.BCAST";
    public static final String BCAST_CHAT = "COM.FENLALIO.ANDROID.CHAT.BCAST";
    public static final String BCAST_CHAT_LIST = "COM.FENLALIO.ANDROID.CHAT_LIST.BCAST";


    // Sender id used for GCM registration
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Fixed request code; a result that comes back carrying this value can be matched to the
     * request that used it.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;


    /**
     * The single progress dialog shared by showLoading, hideLoading and shareIt; each showLoading
     * call replaces the reference, so hideLoading dismisses only the latest one.
     */
    public static ProgressDialog pDialog;


    /**
     * Theme indexes from 0 to 5. changeToTheme stores them, and both onActivityCreateSetTheme
     * methods map them to styles; a value outside this range is treated as THEME_DEFAULT.
     */
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_BLUE = 1;
    public static final int THEME_RED = 2;
    public static final int THEME_YELLOW = 3;
    public static final int THEME_BROWN = 4;
    public static final int THEME_PURPLE = 5;

    /**
     * Theme index in use for this process; changeToTheme writes it and the
     * onActivityCreateSetTheme methods read it. Its starting value of 0 selects THEME_DEFAULT.
     */
    public static int sTheme;

    public static long activeStudent;

    static long schoolId;


    /**
     * Builds the request that sends a user's messaging registration id to the server and returns
     * it; this method does nothing else with it. The context must also implement
     * OnWebServiceResult. If the cast or the constructor throws, the exception is swallowed and
     * null is returned, so callers must check the result.
     */
    public static CallAddr saveGCM_Id_To_Server(Context mContext, String userId, String regId) {

        CallAddr service = null;
        try {
            HashMap<String, String> parameters = new HashMap<>();
            // Appending "" turns a null id into the text "null" rather than leaving the map value
            // null.
            parameters.put("user_id", userId + "");
            parameters.put("gcm_id", regId + "");
            parameters.put("created", getCurrentTimeInStringUTC());

            // The SAVE_GCM_ID_TO_SERVER tag goes with the request so the OnWebServiceResult
            // callback on the context can tell which call it is.
            service = new CallAddr(
                    mContext, mContext.getString(R.string.service_url) + "save_gcm.php"
                    , parameters
                    , SERVICE_TYPE.SAVE_GCM_ID_TO_SERVER
                    , (OnWebServiceResult) mContext);
        } catch (Exception e) {
        }
        return service;
    }


    /**
     * Saves the theme index under the key "theme" plus the student id, and a colour resource id
     * under "theme_color" plus the id. For example, theme 2 for student 7 stores 2 under "theme7"
     * and colorPrimary_red under "theme_color7". It then sets sTheme, finishes the activity and
     * starts a new instance of the same class so the new style takes effect. It always returns 1.
     */
    public static int changeToTheme(Activity activity, int theme, long activeStudent) {
        SharedPreferenceManger.setPrefVal(activity,
                "theme" + activeStudent, theme, SharedPreferenceManger.VALUE_TYPE.INTEGER);

        // Putting default above THEME_DEFAULT makes any unknown index fall through and store the
        // default primary colour. The raw index saved above is still the unknown value.
        switch (theme) {
            default:
            case THEME_DEFAULT:
                SharedPreferenceManger.setPrefVal(activity,
                        "theme_color" + activeStudent, R.color.colorPrimary, SharedPreferenceManger.VALUE_TYPE.INTEGER);
                break;
            case THEME_BLUE:
                SharedPreferenceManger.setPrefVal(activity,
                        "theme_color" + activeStudent, R.color.colorPrimary_blue, SharedPreferenceManger.VALUE_TYPE.INTEGER);
                break;
            case THEME_RED:
                SharedPreferenceManger.setPrefVal(activity,
                        "theme_color" + activeStudent, R.color.colorPrimary_red, SharedPreferenceManger.VALUE_TYPE.INTEGER);
                break;
            case THEME_YELLOW:
                SharedPreferenceManger.setPrefVal(activity,
                        "theme_color" + activeStudent, R.color.colorPrimary_yellow, SharedPreferenceManger.VALUE_TYPE.INTEGER);
                break;
            case THEME_BROWN:
                SharedPreferenceManger.setPrefVal(activity,
                        "theme_color" + activeStudent, R.color.colorPrimary_brown, SharedPreferenceManger.VALUE_TYPE.INTEGER);
                break;
            case THEME_PURPLE:
                SharedPreferenceManger.setPrefVal(activity,
                        "theme_color" + activeStudent, R.color.colorPrimary_purp, SharedPreferenceManger.VALUE_TYPE.INTEGER);
                break;
        }

        // sTheme must be set before the restart below, because the new instance reads it in
        // onActivityCreateSetTheme.
        sTheme = theme;
        // finish runs before startActivity, so the user sees the current screen replaced rather
        // than a second copy stacked on top of it.
        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));

        return 1;
    }

    /**
     * Maps sTheme to a full-screen style, and falls back to AppTheme for unknown values. Call it
     * before the activity inflates its layout, or the views already built keep the old style.
     */
    public static void onActivityCreateSetTheme(Activity activity) {
        switch (sTheme) {
            default:
            case THEME_DEFAULT:
                activity.setTheme(R.style.AppTheme);
                break;
            case THEME_BLUE:
                activity.setTheme(R.style.AppThemeBlue);
                break;
            case THEME_RED:
                activity.setTheme(R.style.AppThemeRed);
                break;
            case THEME_YELLOW:
                activity.setTheme(R.style.AppThemeYellow);
                break;
            case THEME_BROWN:
                activity.setTheme(R.style.AppThemeBrown);
                break;
            case THEME_PURPLE:
                activity.setTheme(R.style.AppThemePurple);
                break;
        }
    }


    /**
     * Same mapping as onActivityCreateSetTheme, but it picks the dialog style for each theme, for
     * activities shown as dialogs.
     */
    public static void onActivityCreateSetThemeTranslucent(Activity activity) {
        switch (sTheme) {
            default:
            case THEME_DEFAULT:
                activity.setTheme(R.style.AppTheme_Dialog);
                break;
            case THEME_BLUE:
                activity.setTheme(R.style.AppTheme_Dialog_Blue);
                break;
            case THEME_RED:
                activity.setTheme(R.style.AppTheme_Dialog_Red);
                break;
            case THEME_YELLOW:
                activity.setTheme(R.style.AppTheme_Dialog_Yellow);
                break;
            case THEME_BROWN:
                activity.setTheme(R.style.AppTheme_Dialog_Brown);
                break;
            case THEME_PURPLE:
                activity.setTheme(R.style.AppTheme_Dialog_Purple);
                break;
        }
    }

    /**
     * Reads colorPrimary from the context's current theme. A fresh TypedValue has data 0, so no
     * separate style resource is passed. If the attribute does not resolve, -1 is returned, which
     * as a packed colour is also opaque white.
     */
    public static int getPrimaryColor(Context context) {
        // The TypedArray must be recycled, as the next line does, once the colour has been read.
        TypedArray a = context.obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorPrimary});
        int color = a.getColor(0, -1);
        a.recycle();
        return color;
    }

    /**
     * Sets the four "fetched" flags for kids, news, events and albums to false, so any code that
     * checks them treats that data as not yet loaded.
     */
    public static void onExit(Context context) {
        SharedPreferenceManger.setPrefVal(context,
                "kids_fetched", false, SharedPreferenceManger.VALUE_TYPE.BOOLEAN);

        SharedPreferenceManger.setPrefVal(context,
                "news_fetched", false, SharedPreferenceManger.VALUE_TYPE.BOOLEAN);

        SharedPreferenceManger.setPrefVal(context,
                "events_fetched", false, SharedPreferenceManger.VALUE_TYPE.BOOLEAN);

        SharedPreferenceManger.setPrefVal(context,
                "albums_fetched", false, SharedPreferenceManger.VALUE_TYPE.BOOLEAN);
    }

    /**
     * Turns a 1-based month number into a three-letter English name, so 1 gives "Jan" and 12 gives
     * "Dec". Any other value, including 0, returns the placeholder "MM".
     */
    public static String getMonthName(int monthId) {

        String month = "MM";

        switch (monthId) {

            case 1:
                month = "Jan";
                break;

            case 2:
                month = "Feb";
                break;

            case 3:
                month = "Mar";
                break;

            case 4:
                month = "Apr";
                break;

            case 5:
                month = "May";
                break;

            case 6:
                month = "Jun";
                break;

            case 7:
                month = "Jul";
                break;

            case 8:
                month = "Aug";
                break;

            case 9:
                month = "Sep";
                break;

            case 10:
                month = "Oct";
                break;

            case 11:
                month = "Nov";
                break;

            case 12:
                month = "Dec";
                break;
        }

        return month;
    }

    /**
     * Makes the layout's toolbar the action bar, with the back arrow, and shows title in its
     * toolbar_title.
     */
    public static Toolbar setUpToolbar(AppCompatActivity activity, String title) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was just set as the action
        // bar; the layout must contain R.id.toolbar, or setup fails with a null pointer.
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Turning off the built-in title keeps a second copy of the title from appearing next to
        // the toolbar_title text.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        return toolbar;
    }

    /**
     * Uses reflection to read the toolbar's private mTitleTextView field. It returns null when the
     * field does not exist in the Toolbar class in use or cannot be accessed; it can also return
     * null when the toolbar has not created that view.
     */
    public static TextView getActionBarTextView(Toolbar toolbar) {
        TextView titleTextView = null;

        try {
            // getDeclaredField searches only the runtime class itself, so this lookup fails for a
            // Toolbar subclass even if its parent declares the field.
            Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            titleTextView = (TextView) f.get(toolbar);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        return titleTextView;
    }


    /**
     * Loads a profile image into the view, with a round placeholder while it loads and caching in
     * memory and on disk. A null or empty URL does nothing, so the view keeps whatever it showed
     * before.
     */
    public static void displayProfilePic(String lImageUrl, ImageView pImgView,
                                         final Context pContext) {
        if (lImageUrl != null && lImageUrl.length() > 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.profile_pic_round1)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ALPHA_8)
                    .build();

            // The shared ImageLoader must be initialised before displayImage. The first helper
            // call to find it uninitialised sets it up with thread priority NORM_PRIORITY - 3
            // (that is, 2) and 30% of app memory for the memory cache. Later calls reuse that
            // configuration.
            ImageLoader imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited()) {
                ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                        pContext).threadPriority(Thread.NORM_PRIORITY - 3).memoryCacheSizePercentage(30);

                imageLoader.init(config.build());
            }

            imageLoader.displayImage(lImageUrl, pImgView, options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
        }

    }

    /**
     * Loads a wide image with a light background colour as the placeholder and RGB_565 bitmaps,
     * which use two bytes per pixel instead of four. The cacheOnMemory flag controls memory
     * caching; disk caching is set to true in the options.
     */
    public static void displayWallPic(String lImageUrl, final ImageView pImgView, boolean cacheOnMemory,
                                      boolean cacheOnDisk,
                                      final Context pContext) {
        if (lImageUrl != null && lImageUrl.length() > 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.color.bg_light_background)
                    .cacheInMemory(cacheOnMemory).cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            ImageLoader imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited()) {
                ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                        pContext).threadPriority(Thread.NORM_PRIORITY - 3).memoryCacheSizePercentage(30);

                imageLoader.init(config.build());
            }

            imageLoader.displayImage(lImageUrl, pImgView, options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
        }

    }

    /**
     * Loads a full-quality ARGB_8888 image with the caller's placeholder. Memory caching is off in
     * the options, and the cacheOnDisk flag controls disk caching. With no scale type set, the
     * library's default scaling applies.
     */
    public static void displayFullPic(String lImageUrl, final ImageView pImgView, int loadingResource,
                                      boolean cacheOnMemory,
                                      boolean cacheOnDisk,
                                      final Context pContext) {
        if (lImageUrl != null && lImageUrl.length() > 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(loadingResource)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .cacheInMemory(false).cacheOnDisk(cacheOnDisk)
                    .build();

            ImageLoader imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited()) {
                ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                        pContext).threadPriority(Thread.NORM_PRIORITY - 3).memoryCacheSizePercentage(30);

                imageLoader.init(config.build());
            }

            imageLoader.displayImage(lImageUrl, pImgView, options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
        }

    }

    /**
     * Number of image callbacks shareIt has handled so far; it is static, so it is shared by every
     * shareIt call.
     */
    static int count = 0;

    /**
     * Loads each URL as a bitmap, then opens a share dialog with all the photos that loaded. Each
     * callback checks whether count equals url.length - 1 before it increments count, so the
     * callback that arrives last triggers shareNow. For example, with three URLs the callbacks see
     * count 0, 1 and 2, and the third one shares. An empty array starts no loads and shares
     * nothing.
     */
    public static void shareIt(final Context context, final String[] url) {
        // count is reset on every call, so two shareIt runs that overlap would interfere with each
        // other's totals.
        count = 0;
        final ArrayList<SharePhoto> photoList = new ArrayList<SharePhoto>();

        // When the device is offline, nothing is loaded and the user only sees a toast.
        if (NetworkStatus.getInstance(context).isOnline(context)) {
            for (int i = 0; i < url.length; i++) {
                ImageLoader.getInstance().loadImage(url[i], new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        // Every load fires onLoadingStarted, so the dialog is shown only when none
                        // is visible; without this check, each URL would open another dialog on
                        // top of the last.
                        if (pDialog != null) {
                            if (!pDialog.isShowing()) {
                                showLoading(context, "Please Wait", null, false);
                            }
                        } else {
                            showLoading(context, "Please Wait", null, false);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // A failed image still counts toward the total, so the share still opens
                        // with the photos that did load.
                        if (count == url.length - 1) {
                            shareNow(context, photoList);
                        }
                        if (context != null) {
                            Toast.makeText(context, "Image Not Available !!", Toast.LENGTH_SHORT).show();
                        }
                        count++;
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // The last-callback check sits in finally, so it runs even when building
                        // the SharePhoto throws.
                        if (bitmap != null) {
                            try {
                                SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                                photoList.add(photo);

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (count == url.length - 1) {
                                    shareNow(context, photoList);
                                }
                            }
                        }
                        count++;
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        // A cancelled load also counts toward the total, just as a failure does.
                        if (count == url.length - 1) {
                            shareNow(context, photoList);
                        }
                        if (context != null) {
                            Toast.makeText(context, "Cancelled !!", Toast.LENGTH_SHORT).show();
                        }
                        count++;
                    }
                });
            }
        } else {
            if (context != null) {
                Toast.makeText(context, "No Internet Connection !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the share dialog for the collected photos. The context must be an AppCompatActivity,
     * or the cast throws. The loading dialog is hidden whether or not sharing is possible.
     */
    private static void shareNow(final Context context, ArrayList<SharePhoto> photoList) {
        ShareDialog shareDialog = new ShareDialog((AppCompatActivity) context);
        SharePhotoContent content = new SharePhotoContent.Builder().addPhotos(photoList).build();
        // canShow returns false when this content cannot be shared from the device, and the user
        // then gets a toast.
        if (shareDialog.canShow(content)) {
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        } else {
            Log.d("oki", "No an Share " + count);
            Toast.makeText(context, "Facebook Shareing Not Available !!", Toast.LENGTH_SHORT).show();
        }
        hideLoading();
    }


    /**
     * Switches the MultiStateView to the given state, then fills the message text and icon for
     * that state. A null msg uses a default text for each state. ivView may be null, but tvView
     * must not be null for the EMPTY, ERROR and WRONG states; any exception is caught and printed.
     */
    public static void setViewState(MultiStateView multiStateView, MultiStateView.ViewState viewState, TextView tvView, ImageView ivView, String msg) {
        try {
            multiStateView.setViewState(viewState);
            switch (viewState) {
                // LOADING changes only the state; the text and image views are left as they are.
                case LOADING:
                    break;

                case EMPTY:
                    if (msg != null) {
                        tvView.setText(msg);
                    } else {
                        tvView.setText("No Result Found !!");
                    }
                    if (ivView != null) {
                        ivView.setImageResource(R.drawable.icn_empty);
                    }
                    break;

                case ERROR:
                    if (msg != null) {
                        tvView.setText(msg);
                    } else {
                        tvView.setText("No Internet Connection !!");
                    }
                    if (ivView != null) {
                        ivView.setImageResource(R.drawable.icn_no_internet);
                    }
                    break;

                case WRONG:
                    if (msg != null) {
                        tvView.setText(msg);
                    } else {
                        tvView.setText("Something Went Wrong !!");
                    }
                    if (ivView != null) {
                        ivView.setImageResource(R.drawable.icn_wrong);
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Converts dp to pixels using the screen density, and truncates the result toward zero. For
     * example, 10dp at density 1.5 gives 15, and 7dp at density 1.5 gives (int) 10.5 = 10.
     */
    public static int dpToPx(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }


    /**
     * Adds up getTop from the view through each parent until it reaches the view whose id is
     * android.R.id.content. For example, a view at top 20 inside a layout at top 100 inside
     * content at top 0 returns 120. The view must sit under the content view; otherwise the walk
     * keeps climbing until the parent is no longer a View and the cast fails.
     */
    public static int getRelativeTop(View myView) {

        // The content view's own top is included, so the result is measured from the content
        // view's parent, not from the content view itself.
        if (myView.getId() == android.R.id.content) {
            return myView.getTop();
        } else {
            return myView.getTop() + getRelativeTop((View) myView.getParent());
        }
    }

    public static int getRelativeLeft(View myView) {
        if (myView.getId() == android.R.id.content) {
            return myView.getLeft();
        } else {
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
        }
    }

    /**
     * Returns the default display's size in pixels. Depending on the platform, this size may leave
     * out system decorations such as the navigation bar.
     */
    public static Point getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * The context must be an Activity that has a focused view. Otherwise the cast or
     * getCurrentFocus fails, and the exception is caught and printed with no further effect.
     */
    public static void hideKeyboard(Context mContext) {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            inputManager.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws a NullPointerException with the fixed message "Error" when the reference is null, and
     * does nothing otherwise.
     */
    public static void checkNotNull(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException("Error");
        }
    }

    /**
     * Returns the telephony device id. If that call throws, for example because the permission is
     * missing, it falls back to the Settings.Secure ANDROID_ID. If getDeviceId returns null
     * without throwing, null is returned.
     */
    public static String deviceID(Context context) {
        String deviceId;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        return deviceId;
    }

    /**
     * Returns true only for text that Long.parseLong accepts: an optional sign followed by digits
     * within the long range. "-42" gives true, while "4.2", "", null and "9223372036854775808"
     * (one past Long.MAX_VALUE) all give false.
     */
    public static boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns this app's PackageInfo with no extra flags, or null if the package manager cannot
     * find the app's own package name.
     */
    public static PackageInfo getPackageInfo(Context context) {

        PackageInfo pi = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            pi = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException nnf) {
            nnf.printStackTrace();
        }

        return pi;
    }


    /**
     * Creates and shows a new progress dialog and stores it in pDialog. If the user cancels it,
     * the given request is cancelled with cancel(true) when it is non-null, and the dialog is
     * dismissed. mContext must be able to host a dialog, which normally means an Activity.
     */
    public static void showLoading(Context mContext, String message, final CallAddr service, boolean cancelable) {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage(message);

        pDialog.setCancelable(cancelable);
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (service != null)
                    service.cancel(true);
                dialog.dismiss();
            }
        });
        pDialog.show();
    }

    /**
     * Dismisses only the dialog that pDialog currently points to. A null pDialog, meaning no
     * dialog has ever been shown, is ignored.
     */
    public static void hideLoading() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**
     * Copies plain text to the clipboard. Below Honeycomb it uses the older text-only
     * ClipboardManager; from Honeycomb on it uses ClipData with the label "simple text". The
     * SuppressLint annotation is there because the newer API is used only behind the version
     * check.
     */
    @SuppressLint("NewApi")
    public static void copyText(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);

        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("simple text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Returns the clipboard's text, or "" when the clipboard holds no text. Both version branches
     * read it the same way, through the ClipboardManager type that each API level provides.
     */
    @SuppressLint("NewApi")
    public static String pasteText(Context context) {
        String pasteData;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            pasteData = clipboard.getText() == null ? "" : clipboard.getText().toString();

        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            pasteData = clipboard.getText() == null ? "" : clipboard.getText().toString();

        }

        return pasteData;
    }


    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
     * Locale.ENGLISH only sets the calendar's locale, not its time zone.
     */
    public static String getDate(long timeStamp) {

        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(timeStamp);
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", cal).toString();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as local time and returns epoch milliseconds. Any failure
     * returns 0, which is also the value for the epoch itself, so callers cannot tell the two
     * apart.
     */
    public static long getTimeStamp(String dateTime) {
        long millis = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = format.parse(dateTime);
            millis = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * Removes the time of day: formatting as "yyyy-MM-dd" and parsing back gives local midnight of
     * the day that contains the timestamp, or null if parsing fails.
     */
    public static Date getDateFromLong(long timeStamp) {

        Date myDate = null;
        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.setTimeInMillis(timeStamp);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            myDate = sdf.parse(sdf.format(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return myDate;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's time zone, and returns null on any failure,
     * including null input.
     */
    public static Date getDateFromString(String strDate) {

        Date dateFromString = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            dateFromString = dateFormat.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFromString;
    }

    /**
     * Parses only a leading "yyyy-MM-dd" as local midnight. SimpleDateFormat.parse stops where the
     * pattern ends, so a full "yyyy-MM-dd HH:mm:ss" string also parses, and its time is ignored.
     * Returns null on failure.
     */
    public static Date getDateFromStringDate(String strDate) {

        Date dateFromString = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            dateFromString = dateFormat.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFromString;
    }

    /**
     * Converts "HH:mm:ss" to "hh:mm a", so "13:05:00" becomes "01:05 PM" and "00:30:00" becomes
     * "12:30 AM". Returns "" when the input does not parse.
     */
    public static String convert24To12(final String time) {

        String convertedTime = "";
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            final Date dateObj = sdf.parse(time);
            // The same formatter is reused: parsing used the 24-hour pattern, and applyPattern
            // switches it to 12-hour output with the same locale.
            sdf.applyPattern("hh:mm a");
            convertedTime = sdf.format(dateObj);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return convertedTime;
    }

    /**
     * Formats a Date as "yyyy-MM-dd HH:mm:ss" in the device's time zone; this is the reverse of
     * stringToDate.
     */
    public static String DateToString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return dateFormat.format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as local time, or returns null on a parse error.
     * getTimeGoneCommen relies on it.
     */
    public static Date stringToDate(String myDate) {

        Date date = null;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            date = sdf.parse(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same pattern as stringToDate, but the text is read as UTC, so the Date is the UTC instant.
     * getTimeGone relies on this. Returns null on a parse error.
     */
    public static Date stringToDateNew(String myDate) {

        Date date = null;
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            date = formatter.parse(myDate);
            Log.d("oki", "DDDDD0> " + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Reads "yyyy-MM-dd HH:mm:ss" as UTC and writes it back in the device's zone. For example,
     * 10:00:00 UTC becomes 15:30:00 on a device at UTC+05:30, and the date part can change across
     * midnight. Returns null when parsing fails.
     */
    public static String convertUtcToLocalString(String utcString) {

        String localDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsedDate = formatter.parse(utcString);
            // The time zone is switched only after parsing, so one formatter both reads the UTC
            // text and writes the local text.
            formatter.setTimeZone(TimeZone.getDefault());
            localDate = formatter.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return localDate;
    }

    /**
     * Reverse of convertUtcToLocalString: it parses in the device's zone and formats in UTC, so
     * 15:30:00 at UTC+05:30 becomes 10:00:00. Returns null on a parse error.
     */
    public static String convertLocalToUtcString(String localTime) {

        String utcTime = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        try {
            Date parsedDate = formatter.parse(localTime);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            utcTime = formatter.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return utcTime;
    }

    /**
     * True when both strings start with the same "yyyy-MM-dd" calendar day; any time after the
     * date is ignored. Both must parse, because a null result from getDateFromStringDate makes
     * compareTo throw.
     */
    public static boolean compareDates(String date1, String date2) {

        Date convDate1 = getDateFromStringDate(date1);
        Date convDate2 = getDateFromStringDate(date2);
        if (convDate1.compareTo(convDate2) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses the text as UTC and returns the instant as a Date. A Date has no time zone, so it
     * shows as local time only when it is later formatted in the device's zone. Returns null on a
     * parse error.
     */
    public static Date getUtcToLocalDate(String utcDate) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            date = formatter.parse(utcDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses "yyyy-MM-dd hh:mm aa", such as a date followed by "07:45 PM", as local time into
     * epoch milliseconds. Returns 0 when parsing fails.
     */
    public static long stringAmPmToMillis(String myDate) {
        long millis = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
            Date date = format.parse(myDate);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Returns the current time as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String getCurrentTimeInStringLocal() {
        Date today = Calendar.getInstance().getTime();

        Log.d("aa", "Current " + today);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        return sdf.format(today);
    }

    /**
     * Returns the current time as "yyyy-MM-dd HH:mm:ss" in UTC. saveGCM_Id_To_Server uses it for
     * the "created" value.
     */
    public static String getCurrentTimeInStringUTC() {

        Date today = Calendar.getInstance(Locale.ENGLISH).getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Log.d("aa", "Current UTC " + sdf.format(today));
        return sdf.format(today);

    }


    /**
     * Gives a compact age label for a local "yyyy-MM-dd HH:mm:ss" time, such as "just now",
     * "5min", "3h", "12d", "3m" or "2y". A time in the future returns "". The input must parse,
     * because a null from stringToDate makes getTime throw.
     */
    public static String getTimeGoneCommen(String asWhen) {

        String delta = "";

        long diff = System.currentTimeMillis() - stringToDate(asWhen).getTime();
        if (diff < 0) {
            return delta;
        }

        // Whole minutes elapsed; 1440 minutes make one day.
        diff = diff / 60000;
        long days = diff / 1440;

        // Worked cases for ages of a day or more: 45 days give "1m"; 100 days give 100/30 = 3, so
        // "3m"; 400 days give 13 months, so "1y"; 800 days give 26 months, so 800/360 = 2 and
        // "2y".
        if (days >= 1) {
            if (days <= 30) {
                delta = days + "d";
            } else if (days <= 60) {
                delta = "1m";
            } else if (days / 30 < 12) {
                delta = Math.abs(days / 30) + "m";
            } else if (days / 30 < 24) {
                delta = "1y";
            } else {
                delta = Math.abs(days / 360) + "y";
            }
        } else {
            // Within the last day: 61 to 119 minutes show "1h"; 150 minutes show 150/60 = 2, so
            // "2h"; exactly 60 minutes fall to the minute branch and show "60min".
            if (diff > 60) {
                if (diff < 120) {
                    delta = "1h";
                } else {
                    delta = Math.abs(diff / 60) + "h";
                }
            } else {
                if (diff >= 1) {
                    if (diff < 2) {
                        delta = "1min";
                    } else {
                        delta = diff + "min";
                    }
                } else {
                    delta = "just now";
                }

            }
        }

        return delta;


    }

    /**
     * Like getTimeGoneCommen, but it reads the input as UTC and writes out "hours ago" and "min
     * ago". For ages of a day or more it shows the local date as day, short month name and year. A
     * future time returns "". Any exception, such as text that does not parse, is swallowed and
     * returns " - ".
     */
    public static String getTimeGone(String asWhen) {

        String delta = " - ";

        try {
            // stringToDateNew reads the text as UTC, so the difference from
            // System.currentTimeMillis, which is already UTC-based, does not depend on the
            // device's zone.
            long diff = (System.currentTimeMillis()) - stringToDateNew(asWhen).getTime();
            if (diff < 0) {
                return "";
            }

            diff = diff / 60000;
            long days = diff / 1440;

            if (days >= 1) {
                // The input is converted to local time before the date part is taken, so the day
                // shown matches the user's calendar rather than the UTC one.
                String newsDate = convertUtcToLocalString(asWhen).split(" ")[0];
                // The "yyyy-MM-dd" text is split on "-": part 2 is the day, part 1 is the month
                // number passed to getMonthName, and part 0 is the year.
                delta = newsDate.split("-")[2] + " " + getMonthName(Integer.valueOf(newsDate.split("-")[1])) + ", " + newsDate.split("-")[0];
            } else {
                if (diff > 60) {
                    if (diff < 120) {
                        delta = "1 hour ago";
                    } else {
                        delta = Math.abs(diff / 60) + " hours ago";
                    }
                } else {
                    if (diff >= 1) {
                        if (diff < 2) {
                            delta = "1 min ago";
                        } else {
                            delta = diff + " min ago";
                        }
                    } else {
                        delta = "just now";
                    }

                }
            }
        } catch (Exception ex) {
        }
        return delta;
    }

    /**
     * Counts whole days from startDate to endDate, using only their leading "yyyy-MM-dd". An end
     * before the start returns 0. Both strings must parse, or getTime throws on a null.
     */
    public static long getNumberOfDays(String startDate, String endDate) {
        long delta = 0;

        long diff = getDateFromStringDate(endDate).getTime() - getDateFromStringDate(startDate).getTime();
        if (diff < 0) {
            return delta;
        }

        // Milliseconds are divided by 60000 to get minutes, then by 1440 to get days, truncating
        // at each step. For example, 259,200,000 ms gives 4320 minutes and then 3 days.
        diff = diff / 60000;
        delta = diff / 1440;

        return delta;
    }

    /**
     * Builds the path external storage root / Android / data / package name, with a trailing
     * separator so a file name can be appended directly.
     */
    public static String getExternalDir(Context mContext) {
        return Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator
                + "data" + File.separator + mContext.getPackageName() + File.separator;
    }

    public static void getKeyHash(Context mContext) {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Returns the name of the first device account whose name matches Android's email pattern. It
     * returns "" when no account matches or when the lookup throws, for example because a
     * permission is missing.
     */
    public static String getRegisteredAccount(Context context) {
        String accountName = null;

        try {
            // The result is set to "" before any call that can throw, so the exception path also
            // returns "" and never the earlier null.
            accountName = "";
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(context).getAccounts();

            for (Account account : accounts) {

                if (emailPattern.matcher(account.name).matches()) {
                    accountName = account.name;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return accountName;
    }


    /**
     * Creates the directory, with any missing parents, when the path is not already a directory;
     * an existing directory is left alone.
     */
    public static void dirChecker(String dir) {
        File f = new File(dir);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    /**
     * Queues a PDF download with the system DownloadManager. The file name is desc plus the
     * current epoch milliseconds plus ".pdf", so repeated downloads with the same desc do not
     * clash. The notification stays visible during the download and after it completes. Any
     * failure shows a retry toast.
     */
    public static void downloadNewsLetter(Context context, String url, String desc) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription(desc);
            request.setTitle("MYM Stars");

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Android 10 and later take only a standard public directory here, so the newsletters
            // go to Downloads/MYM Stars/NewsLetters.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    "MYM Stars" + File.separator + "NewsLetters" + File.separator + desc + System.currentTimeMillis() + ".pdf");

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);

            if (context != null) {
                Toast.makeText(context, "Download Started !!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            if (context != null) {
                Toast.makeText(context, "Please Try Again !!", Toast.LENGTH_SHORT).show();
            }
            ex.printStackTrace();

        }

    }

    /**
     * Queues an image download into Pictures, under a subfolder, with a time-based "mym_" file
     * name. It toasts when the download is queued, and failures are only printed.
     */
    public static void downloadFile(Context context, String url) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription("Downloading image");
            request.setTitle("MYM Stars");

            // Media scanning lets the gallery list the image after it finishes downloading.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                    "MYM Stars" + File.separator + "mym_" + System.currentTimeMillis() + ".jpg");

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);

            if (context != null) {
                Toast.makeText(context, "Download Started !!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }


    /**
     * Checks whether the system downloads list activity can be resolved, as a sign that the
     * DownloadManager app is present. Any exception counts as unavailable.
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        try {

            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            // An explicit component is used, so the query matches only that one activity and not
            // other launchers.
            intent.setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);

            return list.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only MEDIA_MOUNTED counts as available, so storage mounted read-only, or not mounted at all,
     * returns false.
     */
    public static boolean checkExternalStorage() {
        boolean state = false;
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            state = true;
        }
        return state;
    }

    /**
     * Clears all preferences, then opens the splash screen as the root of a fresh task and
     * finishes the current activity. The context must be an AppCompatActivity, or the final cast
     * throws.
     */
    public static void logout(Context context) {

        SharedPreferenceManger.clearPreferences(context);
        Intent logoutIntent = new Intent(context, SplashActivity.class);

        // This runs after clearPreferences, so "tutorial" survives the wipe with the value 1; if
        // the order were reversed, the clear would erase it.
        SharedPreferenceManger.setPrefVal(context,
                "tutorial", 1, SharedPreferenceManger.VALUE_TYPE.INTEGER);

        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so the
        // back button cannot return to screens the user saw while logged in.
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(logoutIntent);
        ((AppCompatActivity) context).finish();
    }

    /**
     * Empties the image loader's memory and disk caches.
     */
    public static void clearCache(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The cache calls need a configured loader. If the loader is already initialised, the
        // library keeps its existing configuration and only logs a warning, so this line matters
        // only before first use.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();

        imageLoader.getDiskCache().clear();
        imageLoader.getMemoryCache().clear();
    }


    /**
     * Distinct integer codes for album details, favourite album details and comments; code that
     * receives one can compare it with these constants to see which it got.
     */
    public static final int ALBUM_DETAILS = 1;
    public static final int FAV_ALBUM_DETAILS = 2;
    public static final int COMMENT_ACTIVITY = 3;

    /**
     * Tags that tell requests apart. saveGCM_Id_To_Server passes SAVE_GCM_ID_TO_SERVER to CallAddr
     * together with its OnWebServiceResult listener, so each request carries one of these values.
     */
    public enum SERVICE_TYPE {

        FETCH_ALBUMS, FETCH_PROJECTS, FETCH_POSTS, FETCH_PROJECT_DETAILS,
        FETCH_POST_DETAILS, FETCH_NEWSLETTER, FETCH_MATRIMONIAL, FETCH_MEDIA_COVERAGE,
        SAVE_GCM_ID_TO_SERVER, LOGIN, FETCH_KIDS, FETCH_SCHOOL_PROFILE, FETCH_ATTENDANCE, FETCH_NEWS, FETCH_DISCUSSION, FETCH_EVENTS,
        REFRESH_ALBUM, REFRESH_MEDIA, REFRESH_NOTIFICATION, FETCH_EVENT_DETAILS, LIKE_UNLIKE_ALBUM, FAV_UNFAV_ALBUM,
        FAV_UNFAV_MEDIA, LIKE_UNLIKE_MEDIA, FETCH_COMMENTS, DELETE_COMMENT, FETCH_ALBUM_LIKE, ADD_COMMENT, FETCH_CHAT_LIST,
        DELETE_CHAT_LIST, FETCH_CHAT, ADD_CHAT, DELETE_CHAT, FETCH_USER_PROFILE, CONTACT_UPDATE, REQUEST_FEATURE, CHANGE_PASSWORD, FEEDBACK, LOGOUT, FORGET_PASSWORD, IMAGEVIEW

    }

}
