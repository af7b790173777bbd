/*
 * Holds app-wide compile-time constants: short lowercase string keys, page sizes, a database file
 * name and version, a server script name, an intent-style action string and base addresses for
 * uploaded images. There are no methods or mutable state, so callers read the public static final
 * fields directly and no call order matters. Each value is a constant expression, so the Java
 * compiler copies it into every class that reads it. A changed value therefore reaches those
 * classes only after they are recompiled.
 */
package com.fenlalio.android.utils;

public class Constants {

    /**
     * Most string values are the constant's name in lowercase with underscores kept, as CITY_ID
     * holds "city_id". A few differ: ISCOMMENTED holds "iscommented", GCM_SAVED_ON_SERVER holds
     * "gcm_savedonserver" and GCM_TOCKEN_REFRESHED holds "gcm_token_refreshed". Copy the exact
     * literal rather than deriving it from the name.
     */
    public static final String ACTIVE = "active";
    public static final String ACTIVITY = "activity";
    public static final String ALBUM_ID = "album_id";
    public static final String BIO = "bio";
    public static final String CHECK_IN = "check_in";
    public static final String CITY_ID="city_id";
    public static final String CITY_NAME="city_name";
    public static final String COMMENT = "comment";
    public static final String COMMENT_ID = "comment_id";
    public static final String COUNTRY = "country";
    public static final String COVER_PIC = "cover_pic";
    public static final String EMAIL = "email";
    public static final String CHECK_OUT = "check_out";
    public static final String CITY = "city";
    public static final String DATE = "date";
    public static final String DOB = "dob";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    public static final String STATUS = "status";
    public static final String ISCOMMENTED="iscommented";
    public static final String ISSHARED="isshared";
    public static final String COMMENT_COUNTS="comment_counts";
    public static final String LIKE_COUNTS="like_counts";
    public static final String SHARE_COUNTS ="share_counts";
    public static final String OLD_ID="old_id";
    public static final String ADDRESS="address";
    public static final String FULL_NAME = "full_name";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String PROFILE_PIC = "profile_pic";
    public static final String USER_ID = "user_id";
    public static final String TYPE = "type";
    public static final String TYPE_ID = "type_id" ;
    public static final String CAL_STATUS = "cal_status";
    public static final String FAV_STATUS = "fav_status";
    public static final String YEAR = "year";
    public static final String MONTH = "month";
    /**
     * UPDATE and DELETE are 1 and -1. They differ in sign and neither is zero, so an int left at
     * Java's default of 0 matches neither of them.
     */
    public static final int UPDATE = 1;
    public static final int DELETE = -1;
    public static final String CHAT_ID = "chat_id";
    public static final String TOTAL = "total";
    /**
     * These four sizes are separate constants that happen to share the value 15. Changing one, for
     * example OFF_SET_NEWS to 20, leaves the other three at 15.
     */
    public static  final  int OFF_SET_ALBUMS = 15;
    public static  final  int OFF_SET_DISCUSSION = 15;
    public static  final  int OFF_SET_NEWS = 15;
    public static  final  int OFF_SET_EVENTS = 15;
    public static final String STATE = "state";
    public static final String LOCATION = "location";
    public static final String ALBUMS_FETCHED="albums_fetched";
    public static final String EVENTS_FETCHED="events_fetched";
    public static final String NEWS_FETCHED="news_fetched";
    public static final String KIDS_FETCHED="kids_fetched";
    public static final String DISCUSSION_FETCHED="discussion_fetched";
    public static final String THEME="theme";
    public static final String THEME_COLOR="theme_color";
    public static final String LATITUDE="latitude";
    public static final String LONGITUDE="longitude";
    public static final String PASSWORD="password";
    public static final String MOBILE="mobile";
    public static final String TUTORIAL="tutorial";
    public static final String NOTIFICATION="notification";
    public static final String IMAGE="image";
    public static final String NAME="name";
    public static final String KEYWORD="keyword";
    public static final String  TEXT="text";
    public static final String MESSAGE="message";
    public static final String RESULT="result";
    public static final String FENLALIO="fenlalio";
    /**
     * The file name carries its ".db" extension in the string, and the version is a plain int
     * starting at 1.
     */
    public static final String  DATABASE_NAME="fenlalioDb.db";
    public static final int DATABASE_VERSION=1;
    /**
     * This value is a bare script name with no scheme or host, unlike the upload addresses further
     * down. It only forms a full address once joined to a base.
     */
    public final static String SAVE_GCM_ID_TO_SERVER="save_gcm.php";
    public static final String TITLE = "title";
    public static final String GCM_ID="gcm_id";
    public static final String GCM_APP_VERSION="gcm_app_version";
    public static final String GCM_SAVED_ON_SERVER="gcm_savedonserver";
    public static final String PRE_FETCH="pre_fetch";
    public static final String IS_IN_PROGRESS="is_in_progress";
    public static final String WEEKDAY = "weekday";
    public static final String KEY_USER_LEARNED_DRAWER = "key_user_learned_drawer";
    public static final String DISTANCE ="distance" ;
    public static final String LOCATION_ID = "location_id";
    public static final String LOCALITY_NAME="locality_name";
    public static final String STATE_ID="state_id";
    public static final String LOCALITY_ID="locality_id";
    public static final String PAGE="page";
    public static final String CURRENT_PAGE="current_page";
    public static final String TOTAL_PAGES="total_pages";
    public static final String  ID="id";
    public static final String USER_DATA = "user_data";
    public static final String EDIT_PROFILE ="edit_profile" ;
    /**
     * Each upload base address ends with a slash. Appending a file name such as "a.jpg" therefore
     * gives ".../uploads/home/a.jpg" without adding a separator. These addresses use plain http.
     */
    public static final String HOME_PIC_URL = "http://app.kidsportal.example/uploads/home/";
    public static final String INPUT = "input";
    public static final String USER_NAME = "user_name";
    public static final String MEMBER_PIC_URL = "http://app.kidsportal.example/uploads/member/";
    public static final String SORT_TYPE = "sort_type";
    public static final String FILTER_TYPE = "filter_type";
    public static final String SOCIAL_UID = "social_uid";
    public static final String SOCIAL_NETWORK = "social_network";
    public static final String PROFILE_UPDATED = "profile_updated";
    public static  final String PROJECT_PIC_URL ="http://app.kidsportal.example/uploads/project/";
    public static final String MEDIA_TYPE = "media_type";
    /**
     * The folder segment here is capitalised as "Media", while the other upload folders are
     * lowercase. The literal is the one to match, since paths can be case-sensitive on the server.
     */
    public static  final String MEDIA_PIC_URL = "http://app.kidsportal.example/uploads/Media/";
    public static final String MEDIA_ID = "media_id";
    public static final String POSITION = "position";
    public static final String THUMB = "thumb";
    public static final String TOTAL_PHOTOS = "total_photos";
    public static final String UPLOADER = "uploader";
    public static final String TIME = "time";
    public static final String NEWS_ID="news_id";
    public static final String GCM_TOCKEN_REFRESHED="gcm_token_refreshed";
    public static final String ISLIKED="isliked";
    /**
     * This value is a dotted, action-style name rather than a short lowercase key like the fields
     * around it.
     */
    public static final String COMMENT_ACTIVITY="android.intent.action.FENLALIO.ANDROID.COMMENT_ACTIVITY";
    public static final String CREATED="created";
    public static final String LIKE="like";
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String READ = "read";
    public static final String ADVISOR_PIC_URL = "http://app.kidsportal.example/uploads/advisor/";
    /**
     * Despite its name, this value is the short key "url", not an address like the *_PIC_URL
     * fields.
     */
    public static  final  String URL="url";
}
