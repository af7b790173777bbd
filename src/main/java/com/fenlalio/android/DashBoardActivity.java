/*
 * Builds the home dashboard: a toolbar with a navigation drawer, a timed image slider, and three
 * short preview lists for projects, albums and posts, each wrapped in a MultiStateView that can
 * show loading, content, empty or error views. onCreate wires the toolbar, drawer, letter avatars
 * and floating button, then setAllAdapters gives each list an empty adapter and fills it at once
 * from local data. Project fields come from string-array resources into public static arrays,
 * album entries are derived from those same arrays plus the static picture table, and posts come
 * from static arrays, so getDataAlbum depends on getDataProject having run first. getResult offers
 * a JSON path that replaces one list's items from a reply picked by service type. Drawer clicks
 * return through itemClicked by position, and the slider timer started in pageSwitcher is
 * cancelled in onDestroy.
 */
package com.fenlalio.android;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalio.android.adapters.AlbumRecyclerAdapter;
import com.fenlalio.android.adapters.HomeProjectRecyclerAdapter;
import com.fenlalio.android.adapters.HomeSliderPagerAdapter;
import com.fenlalio.android.adapters.PostRecyclerAdapter;
import com.fenlalio.android.customviews.AutoScrollViewPager;
import com.fenlalio.android.customviews.CustomLinearLayoutManager;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.floatingActionButton.FloatingActionButton;
import com.fenlalio.android.fragment.FragmentNavigationDrawer;
import com.fenlalio.android.listeners.CustomClickListener;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.AlbumData;
import com.fenlalio.android.models.ImageData;
import com.fenlalio.android.models.MediaData;
import com.fenlalio.android.models.PostData;
import com.fenlalio.android.models.ProjectData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.textdrawable.ColorGenerator;
import com.fenlalio.android.textdrawable.TextDrawable;
import com.fenlalio.android.utils.CommonUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes three callback roles: CustomClickListener for drawer items (this is handed to the drawer
 * fragment in setUpNavDrawer), View.OnClickListener for the floating button and the retry buttons,
 * and OnWebServiceResult for replies passed to getResult.
 */
public class DashBoardActivity extends AppCompatActivity implements CustomClickListener,
        View.OnClickListener, OnWebServiceResult {
    /**
     * Kept as a field because setUpNavDrawer hands it to the drawer fragment; if the layout has no
     * toolbar it stays null and the action bar setup in onCreate is skipped.
     */
    private Toolbar toolbar;

    /**
     * Looked up by id in the support fragment manager, so the layout must contain this fragment
     * before setUpNavDrawer calls setUp on it.
     */
    private FragmentNavigationDrawer drawerFragment;

    /**
     * Shared by closeDrawer, which closes by the START edge, and onBackPressed, which checks and
     * closes by drawerFragmentView.
     */
    private DrawerLayout mDrawerLayout;

    /**
     * The drawer's container view; onBackPressed uses it to ask whether the drawer is open.
     */
    private View drawerFragmentView;

    //bottom floating button
    public FloatingActionButton btnBecomeMember;


    /**
     * One per preview section; each starts in LOADING and its empty and error buttons send clicks
     * to onClick.
     */
    private MultiStateView multiStateViewProject, multiStateViewAlbum, multiStateViewPost;
    /**
     * Project fields loaded by getDataProject; they are public static, so the last loaded values
     * stay reachable from other classes after this screen is gone. All are read by project id
     * minus one, so the resource arrays must be parallel: the entry for id n sits at index n-1 in
     * each.
     */
    public static String[] projectId;
    public static String[] projectTitle;
    public static String[] projectText;
    public static String[] projectDate;
    public static String[] projectVenue;
    public static String[] projectYear;
    /**
     * Read as "1" by getDataAlbum to decide that a project has an album, and parsed as an integer
     * into ProjectData.isPics.
     */
    public static String[] projectIsPics;
    /**
     * Parsed as an integer into ProjectData.isMedia, so each entry must be numeric.
     */
    public static String[] projectIsMedia;
    /**
     * Post ids, parallel to postTitle, postTime, postText and postImage; getDataPosts reads index
     * i from each of the first four, so every one of those must be at least as long as the range
     * it reads.
     */
    public static long[] postId = new long[]{0L,1L,2L,3L,4L,5L};
    /**
     * Title of the post at the same index.
     */
    public static String[] postTitle = new String[]{"Mid Brain Activation","Oath Ceremony",
            "Team 2014-15 Oath Taking Ceremony","Jago Janmat May' 2013","Anand Sab Ke Liye 2014",
            "Diwali Celebration 2014"};

    /**
     * Display strings copied unparsed into PostData.created.
     */
    public static String[] postTime = new String[]{"29 July, 2015","1 May, 2015",
            "24 June, 2015","24 May, 2015", "25 Mar, 2015","19 Feb, 2015"};

    /**
     * Body text of the post at the same index; the "+" joins two literals into the second entry,
     * so the array still has six entries.
     */
    public static String[] postText = new String[]{"","Oath Ceremony on 3rd May 2015 \n\n 1.Inspirational Songs & Gajals by Mr. Arun Mehta.\n2. Laugh, Laugh, Laugh by Rohit Das\n3.“Rising up the corporate ladder & few golden moments with our PM Shri Narendra Modi” by Airbus Group CFO Shri Mohan Verma ji\n" +
            "4.“Women Entrepreneurship & rising above limitations” by  Smt Kavita Rao.\n5.“Positive Effects of Numerology in Professional Life” by leading numerologist Meena Kapoor\n\nProgram Charger: Hi-Tea followed by Dinner",
            "Oath Taking Ceremony 2014-15 was the second year where the office bearers and working committee members renewed their commitment towards the vision and objectives of MYM STARS. It was an event filled with gratitude and excitement where we thanked the outgoing team for their wonderful contribution and pledged our complete support to the new team.",
            "Jago Janmat program was focussed on creating awareness among citizens on the importance of casting one’s vote. Our team did roadshows and provided information to the general public about various aspects of Karnataka State Assembly Elections 2013.",
            "32","21"
            };

    /**
     * Image address or null for each post index; getDataPosts does not copy this field into
     * PostData.
     */
    public static String[] postImage = new String[]{null,"http://img0.etsystatic.com/il_fullxfull.26370659.jpg",null,"http://img0.etsystatic.com/il_fullxfull.26370659.jpg",
            "http://img0.etsystatic.com/il_fullxfull.26370659.jpg",null};


    /**
     * Draws round letter avatars for the welcome, project and album headers, all with white bold
     * text. Each builder calls ColorGenerator.MATERIAL.getRandomColor, so the three backgrounds
     * are picked again every time onCreate runs.
     */
    private void setTextDrawable(){
        ((ImageView)findViewById(R.id.welcome_pic)).setImageDrawable(TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .bold()
                .endConfig()
                .buildRound("W", ColorGenerator.MATERIAL.getRandomColor()));
        ((ImageView)findViewById(R.id.project_profile_pic)).setImageDrawable(TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .bold()
                .endConfig()
                .buildRound("P", ColorGenerator.MATERIAL.getRandomColor()));
        ((ImageView)findViewById(R.id.album_profile_pic)).setImageDrawable(TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .bold()
                .endConfig()
                .buildRound("A", ColorGenerator.MATERIAL.getRandomColor()));
    }

    //floating button color
    void initFloatingButton() {
        // Colors the floating button from the current theme and routes its clicks to onClick.
        btnBecomeMember = (FloatingActionButton) findViewById(R.id.floatingBtn);
        // Indexes in the TypedArray follow this attribute array: 0 is colorPrimary and 1 is
        // colorPrimaryDark; white is used for either one the theme does not define.
        final TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.colorPrimary, R.attr.colorPrimaryDark});
        int colorPrimary = typedArray.getColor(0, android.graphics.Color.WHITE);
        int colorPrimaryDark = typedArray.getColor(1, android.graphics.Color.WHITE);
        // The TypedArray is released once both colors are copied into ints; it must not be read
        // after this call.
        typedArray.recycle();
        btnBecomeMember.setColorNormal(colorPrimary);
        btnBecomeMember.setColorPressed(colorPrimaryDark);
        btnBecomeMember.setImageResource(R.drawable.add);
        btnBecomeMember.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // onClick recognises this button by comparing view ids and opens BecomeMemberActivity.
        btnBecomeMember.setOnClickListener(this);
        btnBecomeMember.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            final ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setHomeButtonEnabled(true);

                toolbar.setNavigationIcon(R.drawable.ic_drawer);
                toolbar.setTitle("MYM Stars");
            }
        }
        setUpNavDrawer();
        setTextDrawable();
        initFloatingButton();
        // The three "view all" links each open the full screen for their section.
        findViewById(R.id.album_view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashBoardActivity.this,AlbumActivity.class));
            }
        });

        findViewById(R.id.project_view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashBoardActivity.this,ProjectActivity.class));
            }
        });

        findViewById(R.id.post_view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashBoardActivity.this,PostActivity.class));
            }
        });

        setAllAdapters();
    }

    /**
     * Sets up the welcome toggle and the slider, then runs the same sequence for projects, albums
     * and posts: find the MultiStateView, hook its buttons, attach an empty adapter and a vertical
     * layout manager, show LOADING and fetch. The fetch methods set CONTENT synchronously, so
     * LOADING is replaced before the screen draws. fetchProjects must stay before fetchAlbums,
     * since getDataAlbum reads the static project arrays that getDataProject assigns.
     */
    private void setAllAdapters() {
        tvWelcome = (TextView)findViewById(R.id.welcome_text);
        findViewById(R.id.welcome_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collapsed state is recognised only by exactly eight max lines; any other
                // value, including the layout's initial one if it differs, counts as expanded, so
                // the first tap would collapse. Expanding allows 30 lines and hides the "more"
                // marker.
                if(tvWelcome.getMaxLines()==8) {
                    tvWelcome.setMaxLines(30);
                    findViewById(R.id.welcome_more).setVisibility(View.GONE);
                } else {
                    tvWelcome.setMaxLines(8);
                    findViewById(R.id.welcome_more).setVisibility(View.VISIBLE);
                }
            }
        });

        //set slider pager
        pager = (AutoScrollViewPager) findViewById(R.id.slider);
        circlePageIndicator = (CirclePageIndicator) findViewById(
                R.id.slider_pager_indicator);
        // Ten slides with ids 1 to 10; the count must stay in step with RemindTask, which treats
        // index 9 as the last page and wraps to 0.
        ArrayList<ImageData> imageList = new ArrayList<>();
        imageList.add(new ImageData(1,"sp1.jpg"));
        imageList.add(new ImageData(2,"sp2.jpg"));
        imageList.add(new ImageData(3,"sp3.jpg"));
        imageList.add(new ImageData(4,"sp4.jpg"));
        imageList.add(new ImageData(5,"sp5.jpg"));
        imageList.add(new ImageData(6,"sp6.jpg"));
        imageList.add(new ImageData(7,"sp7.jpg"));
        imageList.add(new ImageData(8,"sp8.jpg"));
        imageList.add(new ImageData(9,"sp9.jpg"));
        imageList.add(new ImageData(10,"sp10.jpg"));
        pager.setAdapter(new HomeSliderPagerAdapter(this, imageList));
        circlePageIndicator.setViewPager(pager);
        circlePageIndicator.setFillColor(Color.WHITE);
        circlePageIndicator.setPageColor(Color.GRAY);
        circlePageIndicator.setStrokeColor(Color.GRAY);
        pager.setScrollDurationFactor(2);
        // Starts the slide timer with a five second period, 5 * 1000 = 5000 ms.
        pageSwitcher(5);

        multiStateViewProject = (MultiStateView) findViewById(R.id.project_multiStateView);
        // The same listener serves both buttons of every section; onClick tells them apart by
        // comparing the clicked view with each section's buttons.
        multiStateViewProject.findViewById(R.id.empty_button).setOnClickListener(this);
        multiStateViewProject.findViewById(R.id.error_button).setOnClickListener(this);
        tvEmptyProject = (TextView) multiStateViewProject
                .findViewById(R.id.empty_textView);
        tvErrorProject = (TextView) multiStateViewProject
                .findViewById(R.id.error_textView);

        recyclerViewProject = (RecyclerView) findViewById(R.id.project_recyclerView);
        // The adapter starts with an empty list; getDataProject or getResult clears it and adds
        // the items.
        recyclerAdapterProject = new HomeProjectRecyclerAdapter(this, new ArrayList<ProjectData>());
        recyclerViewProject.setAdapter(recyclerAdapterProject);

        linearLayoutManagerProject = new CustomLinearLayoutManager(this, CustomLinearLayoutManager.VERTICAL, false);
        recyclerViewProject.setLayoutManager(linearLayoutManagerProject);
        multiStateViewProject.setViewState(MultiStateView.ViewState.LOADING);
        // Fills the static project arrays that fetchAlbums reads next.
        fetchProjects();

        multiStateViewAlbum = (MultiStateView) findViewById(R.id.album_multiStateView);
        multiStateViewAlbum.findViewById(R.id.empty_button).setOnClickListener(this);
        multiStateViewAlbum.findViewById(R.id.error_button).setOnClickListener(this);
        tvEmptyAlbum = (TextView) multiStateViewAlbum
                .findViewById(R.id.empty_textView);
        tvErrorAlbum = (TextView) multiStateViewAlbum
                .findViewById(R.id.error_textView);

        recyclerViewAlbum = (RecyclerView) findViewById(R.id.album_recyclerView);
        recyclerAdapterAlbum = new AlbumRecyclerAdapter(this, new ArrayList<AlbumData>(),1);
        recyclerViewAlbum.setAdapter(recyclerAdapterAlbum);

        linearLayoutManagerAlbum = new CustomLinearLayoutManager(this, CustomLinearLayoutManager.VERTICAL, false);
        recyclerViewAlbum.setLayoutManager(linearLayoutManagerAlbum);
        multiStateViewAlbum.setViewState(MultiStateView.ViewState.LOADING);
        // Reads the project arrays filled just above, so it must not move before fetchProjects.
        fetchAlbums();

        multiStateViewPost = (MultiStateView) findViewById(R.id.post_multiStateView);
        multiStateViewPost.findViewById(R.id.empty_button).setOnClickListener(this);
        multiStateViewPost.findViewById(R.id.error_button).setOnClickListener(this);
        tvEmptyPost = (TextView) multiStateViewPost
                .findViewById(R.id.empty_textView);
        tvErrorPost = (TextView) multiStateViewPost
                .findViewById(R.id.error_textView);

        recyclerViewPost = (RecyclerView) findViewById(R.id.post_recyclerView);
        recyclerAdapterPost = new PostRecyclerAdapter(this, new ArrayList<PostData>());
        recyclerViewPost.setAdapter(recyclerAdapterPost);

        linearLayoutManagerPost = new CustomLinearLayoutManager(this, CustomLinearLayoutManager.VERTICAL, false);
        recyclerViewPost.setLayoutManager(linearLayoutManagerPost);
        multiStateViewPost.setViewState(MultiStateView.ViewState.LOADING);
        fetchPosts();
    }

    /**
     * Creates a new Timer whose task runs at once (delay 0) and then every seconds * 1000 ms. The
     * field holds only the latest Timer and onDestroy cancels only that one, so this is meant to
     * be called once per activity.
     */
    public void pageSwitcher(int seconds) {
        timer = new Timer();
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000);
    }

    /**
     * Set by pageSwitcher and cancelled in onDestroy; null until pageSwitcher runs.
     */
    Timer timer;
    /**
     * Index of the slide the task last selected; starting at -1 makes the first tick's ++page land
     * on 0.
     */
    int page = -1;

    /**
     * Runs on the Timer's background thread, so all pager work is posted to the UI thread.
     */
    class RemindTask extends TimerTask {

        @Override
        public void run() {

            // As the TimerTask run on a seperate thread from UI thread we have
            // to call runOnUiThread to do work on UI thread.
            runOnUiThread(new Runnable() {

                public void run() {
                    // Example: ticks move page -1 to 0, 1 and so on up to 9; on the next tick the
                    // pager is at 9, so it jumps to 0 and page restarts at 0. After a manual swipe
                    // the task still moves to page + 1, not to the slide after the one shown.
                    if (pager.getCurrentItem() == 9) {
                        pager.setCurrentItem(0);
                        page = 0 ;
                    } else {
                        pager.setCurrentItem(++page);
                    }
                }
            });

        }
    }

    /**
     * Passes the drawer container id, the drawer layout, the toolbar and this as the item
     * listener, so clicks on drawer rows come back through itemClicked.
     */
    private void setUpNavDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerFragmentView = findViewById(R.id.scrimInsetsFrameLayout);
        drawerFragment = (FragmentNavigationDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.scrimInsetsFrameLayout, mDrawerLayout, toolbar,this);

    }

    /**
     * The floating button is matched by id; retry buttons are matched by identity against each
     * section's empty_button and error_button. A project or post retry while online shows CONTENT
     * and reloads; offline it shows the ERROR view through CommonUtils.setViewState with the
     * section's error text view.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == btnBecomeMember.getId()) {
            startActivity(new Intent(this, BecomeMemberActivity.class));

        } else if(view==multiStateViewProject.findViewById(R.id.error_button) || view==multiStateViewProject.findViewById(R.id.empty_button)){
            // The connectivity check decides between reloading and showing the error view.
            if(NetworkStatus.getInstance(this).isOnline(this)) {
                multiStateViewProject.setViewState(MultiStateView.ViewState.CONTENT);
                fetchProjects();
            } else {
                CommonUtils.setViewState(multiStateViewProject, MultiStateView.ViewState.ERROR,
                        tvErrorProject,null ,null);
            }
        }

        else if(view==multiStateViewPost.findViewById(R.id.error_button) || view==multiStateViewPost.findViewById(R.id.empty_button)){
            if(NetworkStatus.getInstance(this).isOnline(this)) {
                multiStateViewPost.setViewState(MultiStateView.ViewState.CONTENT);
                fetchPosts();
            } else {
                CommonUtils.setViewState(multiStateViewPost, MultiStateView.ViewState.ERROR,
                        tvErrorPost,null ,null);
            }
        }
    }

    /**
     * Dispatches on the drawer row position. Position 1 only closes the drawer, 3 and 4 open
     * VisionActivity with the name and type extras 1 and 2, and 5 to 14 each open one screen. Each
     * case starts its activity before closing the drawer; positions without a case, such as 0 or
     * 2, do nothing and leave the drawer open.
     */
    @Override
    public void itemClicked(View view, int position, Object dataItem) {
        switch (position) {
            case 1:
                closeDrawer();
                break;
            case 3:
                Intent intentAIMYM = new Intent(DashBoardActivity.this, VisionActivity.class);
                intentAIMYM.putExtra("name","AIMYM");
                intentAIMYM.putExtra("type",1);
                startActivity(intentAIMYM);
                closeDrawer();
                break;
            case 4:
                Intent intentVision = new Intent(DashBoardActivity.this, VisionActivity.class);
                intentVision.putExtra("name","Vision & Objectives");
                intentVision.putExtra("type",2);
                startActivity(intentVision);
                closeDrawer();
                break;
            case 5:
                startActivity(new Intent(DashBoardActivity.this, AdvisorActivity.class));
                closeDrawer();
                break;
            case 6:
                startActivity(new Intent(DashBoardActivity.this, MemberActivity.class));
                closeDrawer();
                break;
            case 7:
                startActivity(new Intent(DashBoardActivity.this, ProjectActivity.class));
                closeDrawer();
                break;
            case 8:
                startActivity(new Intent(DashBoardActivity.this, AlbumActivity.class));
                closeDrawer();
                break;
            case 9:
                startActivity(new Intent(DashBoardActivity.this, MediaCoverageActivity.class));
                closeDrawer();
                break;

            case 10:
                startActivity(new Intent(DashBoardActivity.this, MatrimonialActivity.class));
                closeDrawer();
                break;

            case 11:
                startActivity(new Intent(DashBoardActivity.this, NewsLetterActivity.class));
                closeDrawer();
                break;

            case 12:
                startActivity(new Intent(DashBoardActivity.this, BecomeMemberActivity.class));
                closeDrawer();
                break;
            case 13:
                startActivity(new Intent(DashBoardActivity.this, UsefulLinksActivity.class));
                closeDrawer();
                break;

            case 14:
                startActivity(new Intent(DashBoardActivity.this, ContactUsActivity.class));
                closeDrawer();
                break;
        }
    }

    /**
     * Closes whichever drawer is attached to the start edge of mDrawerLayout.
     */
    private void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }


    /**
     * Has the public void (View) signature that an android:onClick attribute in a layout requires.
     */
    public void viewAllAlbums(View view) {
        startActivity(new Intent(DashBoardActivity.this, AlbumActivity.class));
    }
    private CirclePageIndicator circlePageIndicator;
    private AutoScrollViewPager pager;

    /**
     * The three preview lists; their adapters are replaced only in setAllAdapters.
     */
    RecyclerView recyclerViewProject,recyclerViewAlbum,recyclerViewPost;
    HomeProjectRecyclerAdapter recyclerAdapterProject;
    AlbumRecyclerAdapter recyclerAdapterAlbum;
    PostRecyclerAdapter recyclerAdapterPost;
    private CustomLinearLayoutManager linearLayoutManagerProject,linearLayoutManagerAlbum,linearLayoutManagerPost;
    //text view for displaying empty_item view info of recycler view
    private TextView tvErrorProject, tvEmptyProject, tvWelcome, tvErrorAlbum, tvEmptyAlbum,
            tvErrorPost, tvEmptyPost;
    /**
     * Set only by getResult from the reply's "total" value, which can differ from the number of
     * items the reply actually lists.
     */
    int totalProjects, totalAlbums, totalPosts;

    /**
     * Delegates to the local loader; nothing here touches the network, so the lists fill
     * synchronously.
     */
    void fetchProjects() {
            getDataProject();
    }

    void fetchAlbums() {
            getDataAlbum();
    }

    void fetchPosts() {
            getDataPosts();
    }

    /**
     * Picture file names per project; row index is project id minus one, so a project with id n
     * has its pictures in row n-1. getDataAlbum uses a row's length as totalMedia and each name as
     * a mediaUrl.
     */
    public static String[][] projectPics = new String[][]{{"1_Jago Janmat 2013.jpg","2_Jago Janmat 2013.jpg",
            "3_Jago Janmat 2013.jpg","4_Jago Janmat 2013.jpg","5_Jago Janmat 2013.jpg","6_Jago Janmat 2013.jpg","7_Jago Janmat 2013.jpg"},
            {"1_ECN.jpg","2_ECN.jpg","3_ECN.jpg","4_ECN.jpg","5_ECN.jpg","6_ECN.jpg","7_ECN.jpg","8_ECN.jpg"},
            {"1_I-Smoke Youth Cancer Awareness Program.jpg","3_I-Smoke Youth Cancer Awareness Program.jpg","4_I-Smoke Youth Cancer Awareness Program.jpg",
                    "5_I-Smoke Youth Cancer Awareness Program.jpg","6_I-Smoke Youth Cancer Awareness Program.jpg","7_I-Smoke Youth Cancer Awareness Program.jpg",
                    "10_I-Smoke Youth Cancer Awareness Program.jpg","11_I-Smoke Youth Cancer Awareness Program.jpg"},{"1_Uttarakhand Relief Fund.jpg"},
            {"1_family_outing.jpg","2_family_outing.jpg","3_family_outing.jpg","4_family_outing.jpg","5_family_outing.jpg"},
            {"1_The Spiritual Experience.jpg","2_The Spiritual Experience.jpg","3_The Spiritual Experience.jpg"},
            {"1_Jago Janmat 2014.jpg","2_Jago Janmat 2014.jpg"},{"1_MY KIDS  MYMS + Underprivileged KIDS.jpg","2_MY KIDS  MYMS + Underprivileged KIDS.jpg",
            "3_MY KIDS  MYMS + Underprivileged KIDS.jpg","4_MY KIDS  MYMS + Underprivileged KIDS.jpg","5_MY KIDS  MYMS + Underprivileged KIDS.jpg",
            "6_MY KIDS  MYMS + Underprivileged KIDS.jpg"},
            {"1_Anand Sab Ke Liye.jpg","2_Anand Sab Ke Liye.jpg","3_Anand Sab Ke Liye.jpg","4_Anand Sab Ke Liye.jpg"},{"1_Online Kannada Classes.jpg","2_Online Kannada Classes.jpg"},
            {"1_Swach Bharat Abhiyan.jpg","1_Swach Bharat Abhiyan_Modi Ji Letter.jpg","1_Swach Bharat Abhiyan_Msg_Modi Ji Letter.jpg",
                            "2_Swach Bharat Abhiyan.jpg","3_Swach Bharat Abhiyan.jpg","4_Swach Bharat Abhiyan.jpg","5_Swach Bharat Abhiyan.jpg",
                            "6_Swach Bharat Abhiyan.jpg","7_Swach Bharat Abhiyan.jpg","8_Swach Bharat Abhiyan.jpg","9_Swach Bharat Abhiyan.jpg",
                            "10_Swach Bharat Abhiyan.jpg","11_Swach Bharat Abhiyan.jpg","12_Swach Bharat Abhiyan.jpg"},
            {"1_AIMYM Rastriya Adivesan.jpg","2_AIMYM Rastriya Adivesan.jpg","3_AIMYM Rastriya Adivesan.jpg","4_AIMYM Rastriya Adivesan.jpg",
                    "5_AIMYM Rastriya Adivesan.jpg","6_AIMYM Rastriya Adivesan.jpg","7_AIMYM Rastriya Adivesan.jpg","8_AIMYM Rastriya Adivesan.jpg",
                    "9_AIMYM Rastriya Adivesan.jpg","10_AIMYM Rastriya Adivesan.jpg","11_AIMYM Rastriya Adivesan.jpg","12_AIMYM Rastriya Adivesan.jpg",
                    "13_AIMYM Rastriya Adivesan.jpg","14_AIMYM Rastriya Adivesan.jpg","15_AIMYM Rastriya Adivesan.jpg","16_AIMYM Rastriya Adivesan.jpg",
                    "17_AIMYM Rastriya Adivesan.jpg","18_AIMYM Rastriya Adivesan.jpg","19_AIMYM Rastriya Adivesan.jpg","20_AIMYM Rastriya Adivesan.jpg",
                    "21_AIMYM Rastriya Adivesan.jpg","22_AIMYM Rastriya Adivesan.jpg","23_AIMYM Rastriya Adivesan.jpg","24_AIMYM Rastriya Adivesan.jpg"},
            {"1_Monthly Networking Meeting.jpg","2_Monthly Networking Meeting.jpg","3_Monthly Networking Meeting.jpg","4_Monthly Networking Meeting.jpg"},
            {"1_Computer Labs for Underprivileged Kids.jpg"},{"1_Nepal Relief Fund.jpg"},{"1_Bird Feeder Program.jpg","2_Bird Feeder Program.jpg","3_Bird Feeder Program.jpg",
            "4_Bird Feeder Program.jpg","5_Bird Feeder Program.jpg","6_Bird Feeder Program.jpg"},{"1_International Yoga Day.jpg","2_International Yoga Day.jpg",
            "3_International Yoga Day.jpg"},{"1_Third Eye & Mid-Brain Activation Program.jpg","2_Third Eye & Mid-Brain Activation Program.jpg","3_Third Eye & Mid-Brain Activation Program.jpg",
            "4_Third Eye & Mid-Brain Activation Program.jpg","5_Third Eye & Mid-Brain Activation Program.jpg","6_Third Eye & Mid-Brain Activation Program.jpg",
            "7_Third Eye & Mid-Brain Activation Program.jpg"},{"1_Teej Celebration.jpg","2_Teej Celebration.jpg","3_Teej Celebration.jpg","4_Teej Celebration.jpg",
            "5_Teej Celebration.jpg","6_Teej Celebration.jpg","7_Teej Celebration.jpg"},{},{}};
    /**
     * Media file names per project, indexed like projectPics by project id minus one; empty rows
     * stand for projects with none.
     */
    public static String[][] mediaPics = new String[][]{{"1_Jago Janmat 2013_Patrika_300413_Media.jpg"},{"1_ECN_Media.jpg"},
            {"1_I-Smoke Youth Cancer Awareness Program_Patrika_290813_Media.jpg"},{},
            {"1_family_outing.jpg"},{"1_The Spiritual Experience_DB_120113.jpg","2_The Spiritual Experience_DB_130113.jpg"},
            {"1_Jago Janmat 2014_Media.jpg"},{"1_MY KIDS  MYMS + Underprivileged KIDS_DB_Media.jpg","1_MY KIDS  MYMS + Underprivileged KIDS_RP_Media.jpg"},{},
            {"1_Online Kannada Classes_Media.jpg"},{},{},{"1_Monthly Networking Meeting_12thOct2014_DBR_Media.jpg","2_Monthly Networking Meeting_12thOct2014_RP_Media.jpg"},{},{},
            {"1_Bird Feeder Program_DBR_020615_Media.jpg","2_Bird Feeder Program_RP_030615_Media.jpg","3_Bird Feeder Program_Dheer_110615_Media.jpg"},
            {"1_International Yoga Day_Parivarthan_240615_Media.jpg","2_International Yoga Day_DBR_230615_Media.jpg","3_International Yoga Day_RP_230615_Media.jpg",
            "4_International Yoga Day_Dheer_250615_Media.jpg"},{"1_Third Eye & Mid-Brain Activation Program_DBR_040815_Media.jpg",
            "2_Third Eye & Mid-Brain Activation Program_RP_040815_Media.jpg","3_Third Eye & Mid-Brain Activation Program_Parivarthan_050815_Media.jpg"},
            {"1_Teej Celebration_DBR_190815_Media.jpg","2_Teej Celebration_RP_180815_Media.jpg","3_Teej Celebration_Parivarthan_190815_Media.jpg",
                    "4_Teej Celebration_Dheer_270815_Media.jpg"},{},{}};


    /**
     * Reloads every project array from resources, clears the adapter and walks projectId in
     * resource order, keeping only projects whose year is 2015. The counter caps the list at
     * three: after the third add, ++count gives 3 > 2 and the loop stops. A non-numeric id, year,
     * pic or media entry makes Integer.valueOf throw NumberFormatException out of this method.
     */
    public void getDataProject() { // offline mode, data from resources
        multiStateViewProject.setViewState(MultiStateView.ViewState.CONTENT);
        projectId= new String[getResources().getStringArray(R.array.projects_id).length];
        projectTitle= new String[getResources().getStringArray(R.array.projects_name).length];
        projectText= new String[getResources().getStringArray(R.array.projects_desc).length];
        projectDate= new String[getResources().getStringArray(R.array.projects_date).length];
        projectVenue= new String[getResources().getStringArray(R.array.projects_venue).length];
        projectYear= new String[getResources().getStringArray(R.array.projects_year).length];
        projectIsPics= new String[getResources().getStringArray(R.array.projects_pic).length];
        projectIsMedia= new String[getResources().getStringArray(R.array.media_pic).length];
        // These assignments are the values getDataAlbum and any outside reader of the static
        // fields see from now on.
        projectId= getResources().getStringArray(R.array.projects_id);
        projectTitle= getResources().getStringArray(R.array.projects_name);
        projectText= getResources().getStringArray(R.array.projects_desc);
        projectDate= getResources().getStringArray(R.array.projects_date);
        projectVenue= getResources().getStringArray(R.array.projects_venue);
        projectYear= getResources().getStringArray(R.array.projects_year);
        projectIsPics= getResources().getStringArray(R.array.projects_pic);
        projectIsMedia= getResources().getStringArray(R.array.media_pic);
        recyclerAdapterProject.clear();
        int count=0;
        for (int i=0; i<projectId.length;i++){
            // The year is looked up by id minus one, not by i, so projects_id can list ids in any
            // order; an id of 0, or one above the array lengths, throws
            // ArrayIndexOutOfBoundsException.
            if(Integer.valueOf(projectYear[Integer.valueOf(projectId[i])-1])==2015) {
                Log.d("oki","i "+i);
                Log.d("oki","id "+(Long.valueOf(projectId[i])-1));
                ProjectData current = new ProjectData();
                current.projectId = Long.valueOf(projectId[i]);
                // Every field comes from the same id-1 slot, which keeps the title, text, date,
                // venue and flags of one project together.
                current.title = projectTitle[(int) current.projectId - 1];
                current.text = projectText[(int) current.projectId - 1];
                current.date = projectDate[(int) current.projectId - 1];
                current.venue = projectVenue[(int) current.projectId - 1];
                current.year = Integer.valueOf(projectYear[(int) current.projectId - 1]);
                current.isPics = Integer.valueOf(projectIsPics[(int) current.projectId - 1]);
                current.isMedia = Integer.valueOf(projectIsMedia[(int) current.projectId - 1]);
                recyclerAdapterProject.addItem(current);
                // Pre-increment counts the item just added, so exactly three matches fill the
                // list.
                if (++count > 2) break;
            }
        }
    }

    /**
     * Walks projectId in the same order as getDataProject and takes the first project that has
     * year 2015 and a pics flag of "1". It builds one AlbumData with one MediaData per file name
     * in projectPics row id-1, adds it and stops, so the list holds at most one album. If none
     * matches, the list stays empty while the view still shows CONTENT.
     */
    private void getDataAlbum() {
        multiStateViewAlbum.setViewState(MultiStateView.ViewState.CONTENT);
        recyclerAdapterAlbum.clear();
        for (int i=0; i<projectId.length;i++){
            if(Integer.valueOf(projectYear[Integer.valueOf(projectId[i])-1])==2015 &&
                    projectIsPics[Integer.valueOf(projectId[i])-1].equals("1")) {
                AlbumData current = new AlbumData();
                current.albumId = Long.valueOf(projectId[i]);
                current.title = projectTitle[(int) current.albumId - 1];
                current.created = projectDate[(int) current.albumId -1];
                // projectPics must hold a row for every id that passes the test above, or this
                // index throws.
                current.totalMedia = projectPics[(int) current.albumId - 1].length;
                current.mediaData = new ArrayList<>();
                for (int j = 0; j < projectPics[(int)current.albumId-1].length; j++) {
                    MediaData mediaData = new MediaData();
                    mediaData.mediaUrl=projectPics[(int)current.albumId-1][j];
                    current.mediaData.add(mediaData);
                }
                recyclerAdapterAlbum.addItem(current);
                break;
            }
        }
    }


    /**
     * Copies the first posts from the static arrays; the bound is the smaller of 3 and
     * postId.length, so with six posts indexes 0, 1 and 2 are shown. postImage is not copied.
     */
    private void getDataPosts() { // offline mode, data from static arrays
        multiStateViewPost.setViewState(MultiStateView.ViewState.CONTENT);
        recyclerAdapterPost.clear();
        for (int i = 0; i < 3 && i<postId.length; i++) {
            PostData current = new PostData();
            current.postId = postId[i];
            current.title = postTitle[i];
            current.created = postTime[i];
            current.text = postText[i];
            recyclerAdapterPost.addItem(current);
        }
    }

    //returns true if empty else false
    private Boolean isEmptyProject() {
        // getResult uses these checks to choose between replacing an empty list with the EMPTY,
        // ERROR or WRONG view and keeping items already shown and only raising a toast.
        return recyclerAdapterProject.getItemCount() == 0 ? true:     false;
    }
    private Boolean isEmptyAlbum() {
        return recyclerAdapterAlbum.getItemCount() == 0 ? true:     false;
    }
    private Boolean isEmptyPost() {
        return recyclerAdapterPost.getItemCount() == 0 ? true:     false;
    }

    /**
     * timer is set here because onCreate always reaches pageSwitcher through setAllAdapters.
     */
    @Override
    protected void onDestroy() {
        // The slide timer runs on its own thread and would go on posting to this screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * The first back press closes an open drawer; only a press with the drawer shut calls finish.
     */
    @Override
    public void onBackPressed() {
        //close drawer if its open
        if (mDrawerLayout.isDrawerOpen(drawerFragmentView)) {
            mDrawerLayout.closeDrawer(drawerFragmentView);
        } else {
            finish();
        }
    }

    /**
     * Expects a JSON object with an int "status". Status 1 shows CONTENT, stores "total", clears
     * the adapter and adds one item per element of "result". Status 0 shows the EMPTY view with a
     * message only when the list is empty. Any other status shows ERROR when the list is empty,
     * else a toast. A parse or lookup failure shows WRONG or a toast the same way. Each service
     * type runs this pattern on its own section.
     */
    @Override
    public void getResult(String result, CommonUtils.SERVICE_TYPE sType) {
        switch (sType){
            case FETCH_ALBUMS: {

                try {

                    // Example shape for albums:
                    // {"status":1,"total":n,"result":[{"album":{"id":..,"title":..,"created":..,"total":..,"media_array":[{"media_id":..,"image":..}]}}]}.
                    JSONObject jObj = new JSONObject(result);
                    if (jObj.getInt("status") == 1) {
                        multiStateViewAlbum.setViewState(MultiStateView.ViewState.CONTENT);
                        JSONArray dataArray = jObj.getJSONArray("result");
                        int homeLength = dataArray.length();
                        totalAlbums = jObj.getInt("total");
                        // The adapter is cleared before the loop, so a failure partway through
                        // leaves only the items added so far; that list is no longer empty, so the
                        // catch block shows a toast instead of the WRONG view.
                        recyclerAdapterAlbum.clear();
                        for (int i = 0; i < homeLength; i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i).getJSONObject("album");
                            AlbumData current = new AlbumData();
                            current.albumId = jsonObject.getLong("id");
                            current.title = jsonObject.getString("title");
                            current.created = jsonObject.getString("created");
                            current.totalMedia = jsonObject.getInt("total");
                            current.mediaData = new ArrayList<>();
                            JSONArray mediaArray = jsonObject.getJSONArray("media_array");
                            current.mediaData = new ArrayList<>();
                            for (int k = 0; k < mediaArray.length(); k++) {
                                // Reusing jsonObject for each media entry is harmless only because
                                // every album field has been read before this loop.
                                jsonObject = mediaArray.getJSONObject(k);
                                MediaData mediaData = new MediaData();
                                // Each media item carries its album's id.
                                mediaData.albumId = current.albumId;
                                mediaData.mediaId = jsonObject.getLong("media_id");
                                mediaData.mediaUrl = jsonObject.getString("image");
                                current.mediaData.add(mediaData);
                            }
                            recyclerAdapterAlbum.addItem(current);
                        }
                        break;
                    } else if (jObj.getInt("status") == 0) {
                        if (isEmptyAlbum()) {
                            CommonUtils.setViewState(multiStateViewAlbum, MultiStateView.ViewState.EMPTY,
                                    tvEmptyAlbum, null, "No Album Found !!");
                        }
                        break;
                    } else {
                        if (isEmptyAlbum()) {
                            CommonUtils.setViewState(multiStateViewAlbum, MultiStateView.ViewState.ERROR,
                                    tvErrorAlbum, null,null);
                        }
                        else {
                            if (DashBoardActivity.this != null)
                                Toast.makeText(DashBoardActivity.this, "No Internet Connection !!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                } catch (Exception e) {
                    // The catch covers JSONException from a malformed reply or a missing key and
                    // any other exception thrown in the block.
                    Log.d("ok", "" + e);
                    if (isEmptyAlbum()) {
                        CommonUtils.setViewState(multiStateViewAlbum, MultiStateView.ViewState.WRONG,
                                tvErrorAlbum, null,null);
                    }
                    else {

                        if (DashBoardActivity.this != null)
                            Toast.makeText(DashBoardActivity.this, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case FETCH_PROJECTS: {

                try {

                    // Example shape for projects:
                    // {"status":1,"total":n,"result":[{"project":{"id":..,"title":..,"text":..,"created":..}}]}.
                    JSONObject jObj = new JSONObject(result);
                    if (jObj.getInt("status") == 1) {
                        multiStateViewProject.setViewState(MultiStateView.ViewState.CONTENT);
                        JSONArray dataArray = jObj.getJSONArray("result");
                        int homeLength = dataArray.length();
                        totalProjects = jObj.getInt("total");
                        // Clearing before the loop has the same partial-list effect on failure as
                        // in the album case.
                        recyclerAdapterProject.clear();
                        for (int i = 0; i < homeLength; i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i).getJSONObject("project");
                            ProjectData current = new ProjectData();
                            // Only id, title, text and date are filled from the service; venue,
                            // year, isPics and isMedia are not set here, unlike in getDataProject.
                            current.projectId = jsonObject.getLong("id");
                            current.title = jsonObject.getString("title");
                            current.text = jsonObject.getString("text");
                            current.date = jsonObject.getString("created");
                            recyclerAdapterProject.addItem(current);
                        }
                        break;
                    } else if (jObj.getInt("status") == 0) {
                        if (isEmptyProject()) {
                            CommonUtils.setViewState(multiStateViewProject, MultiStateView.ViewState.EMPTY,
                                    tvEmptyProject, null, "No Project Found !!");
                        }
                        break;
                    } else {
                        if (isEmptyProject()) {
                            CommonUtils.setViewState(multiStateViewProject, MultiStateView.ViewState.ERROR,
                                    tvErrorProject, null,null);
                        }
                        else {
                            if (DashBoardActivity.this != null)
                                Toast.makeText(DashBoardActivity.this, "No Internet Connection !!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                } catch (Exception e) {
                    Log.d("ok", "" + e);
                    if (isEmptyProject()) {
                        CommonUtils.setViewState(multiStateViewProject, MultiStateView.ViewState.WRONG,
                                tvErrorProject, null,null);
                    }
                    else {

                        if (DashBoardActivity.this != null)
                            Toast.makeText(DashBoardActivity.this, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case FETCH_POSTS: {

                try {

                    // Example shape for posts:
                    // {"status":1,"total":n,"result":[{"post":{"id":..,"title":..,"text":..,"created":..}}]}.
                    JSONObject jObj = new JSONObject(result);
                    if (jObj.getInt("status") == 1) {
                        multiStateViewPost.setViewState(MultiStateView.ViewState.CONTENT);
                        JSONArray dataArray = jObj.getJSONArray("result");
                        int homeLength = dataArray.length();
                        totalPosts = jObj.getInt("total");
                        // Clearing before the loop has the same partial-list effect on failure as
                        // in the album case.
                        recyclerAdapterPost.clear();
                        for (int i = 0; i < homeLength; i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i).getJSONObject("post");
                            PostData current = new PostData();
                            current.postId = jsonObject.getLong("id");
                            current.title = jsonObject.getString("title");
                            current.text = jsonObject.getString("text");
                            current.created = jsonObject.getString("created");
                            recyclerAdapterPost.addItem(current);
                        }
                        break;
                    } else if (jObj.getInt("status") == 0) {
                        if (isEmptyPost()) {
                            CommonUtils.setViewState(multiStateViewPost, MultiStateView.ViewState.EMPTY,
                                    tvEmptyPost, null, "No Post Found !!");
                        }
                        break;
                    } else {
                        if (isEmptyPost()) {
                            CommonUtils.setViewState(multiStateViewPost, MultiStateView.ViewState.ERROR,
                                    tvErrorPost, null,null);
                        }
                        else {
                            if (DashBoardActivity.this != null)
                                Toast.makeText(DashBoardActivity.this, "No Internet Connection !!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                } catch (Exception e) {
                    // Same fallback as the other sections: WRONG view when nothing is listed,
                    // otherwise a toast over the items already shown.
                    Log.d("ok", "" + e);
                    if (isEmptyPost()) {
                        CommonUtils.setViewState(multiStateViewPost, MultiStateView.ViewState.WRONG,
                                tvErrorPost, null,null);
                    }
                    else {

                        if (DashBoardActivity.this != null)
                            Toast.makeText(DashBoardActivity.this, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
