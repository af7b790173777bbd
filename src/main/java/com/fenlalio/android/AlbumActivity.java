/*
 * Shows a scrolling list of photo albums with pull-to-refresh, a multi-state container for
 * loading, empty and error screens, and paging on scroll. onCreate wires the views and calls
 * fetchAlbums, which rebuilds the list from the static project arrays on DashBoardActivity and
 * does not use its page argument. getResult parses a JSON album page into the same adapter,
 * records total_pages, advances currentPage and arms the loading flag; the scroll listener
 * consumes that flag once to request the next page. Each load path ends in onItemsLoadComplete so
 * the refresh spinner stops.
 */
package com.fenlalio.android;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalio.android.adapters.AlbumRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.database.DBHelper;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.AlbumData;
import com.fenlalio.android.models.MediaData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumActivity extends AppCompatActivity implements View.OnClickListener, OnWebServiceResult {

    /**
     * Set by getResult when more pages remain and cleared by the scroll listener before it
     * fetches, so each armed page is requested only once.
     */
    private boolean loading;
    /**
     * Page count from the total_pages field of the last successful response.
     */
    private int totalPages = 0;
    /**
     * One-based number of the next page to load; reset to 1 on refresh and advanced after each
     * parsed page.
     */
    private int currentPage = 1;

    private Toolbar toolbar;

    private RecyclerView recyclerView;
    private AlbumRecyclerAdapter recyclerAdapter;
    private LinearLayoutManager linearLayoutManager;

    private SwipeRefreshLayout swipeRefreshLayout;

    private MultiStateView multiStateView;
    private TextView tvEmpty, tvError;
    private ImageView ivEmpty, ivError;

    private boolean isFetched;
    private AlbumData album;
    private long albumId;

    private DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Albums");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(CommonUtils.getPrimaryColor(this));
        swipeRefreshLayout();

        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);

        multiStateView.findViewById(R.id.empty_button).setOnClickListener(this);
        multiStateView.findViewById(R.id.error_button).setOnClickListener(this);

        tvEmpty = (TextView) multiStateView.findViewById(R.id.empty_textView);
        tvError = (TextView) multiStateView.findViewById(R.id.error_textView);
        ivEmpty = (ImageView) multiStateView.findViewById(R.id.empty_imageView);
        ivError = (ImageView) multiStateView.findViewById(R.id.error_imageView);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerAdapter = new AlbumRecyclerAdapter(this, new ArrayList<AlbumData>(), 2);
        recyclerView.setAdapter(recyclerAdapter);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Starts in the loading state; getData switches to content as soon as it runs.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);


        dbHelper = DBHelper.getInstance(this);

        swipeRefreshLayout();

        fetchAlbums(currentPage);
        // Infinite-scroll trigger: with 5 children visible, the first at position 15 and 20 items
        // in total, 5 + 15 >= 20 fires a fetch, but only while getResult has set loading.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                if (loading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before fetching so later scroll events don't request the same
                        // page again.
                        loading = false;
                        fetchAlbums(currentPage);
                    }
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it also gets the slide-out
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Online, a pull restarts from page 1; offline, it only stops the spinner so the gesture
     * doesn't stay stuck refreshing.
     */
    private void swipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (NetworkStatus.getInstance(AlbumActivity.this).isOnline(AlbumActivity.this)) {
                            currentPage = 1;
                            fetchAlbums(currentPage);
                        } else {
                            onItemsLoadComplete();
                        }
                    }
                }
        );
    }


    void onItemsLoadComplete() {
        // Stop refresh animation
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        // Both retry buttons share this path: online, switch to content and reload the current
        // page; offline, keep showing the error state.
        switch (v.getId()) {
            case R.id.empty_button:
            case R.id.error_button:
                if (NetworkStatus.getInstance(this).isOnline(this)) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    fetchAlbums(currentPage);
                } else {
                    CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                }
                break;

        }
    }

    /**
     * The page argument is not passed on; getData rebuilds the full list from the local arrays
     * each time.
     */
    void fetchAlbums(int currentPage) {
        getData();
    }

    /**
     * Clears the adapter, then walks projectId from last to first, so the list order is the
     * reverse of that array, adding only projects whose projectIsPics flag is "1".
     */
    private void getData() {

        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

        recyclerAdapter.clear();

        for (int i = DashBoardActivity.projectId.length - 1; i >= 0; i--) {
            // Ids are one-based: an id of "3" reads index 2 of each parallel array, here and for
            // the title, date, text and pictures below.
            if(DashBoardActivity.projectIsPics[Integer.valueOf(DashBoardActivity.projectId[i])-1].equals("1")) {
                AlbumData current = new AlbumData();
                current.albumId = Long.valueOf(DashBoardActivity.projectId[i]);
                current.title = DashBoardActivity.projectTitle[(int) current.albumId - 1];
                current.created = DashBoardActivity.projectDate[(int) current.albumId - 1];
                current.text = DashBoardActivity.projectText[(int) current.albumId - 1];
                current.totalMedia = DashBoardActivity.projectPics[(int) current.albumId - 1].length;

                current.mediaData = new ArrayList<>();
                // Each picture URL becomes one MediaData entry, so totalMedia above equals the
                // number of entries added here.
                for (int j = 0; j < DashBoardActivity.projectPics[(int) current.albumId - 1].length; j++) {
                    MediaData mediaData = new MediaData();
                    mediaData.mediaUrl = DashBoardActivity.projectPics[(int) current.albumId - 1][j];
                    current.mediaData.add(mediaData);
                }
                recyclerAdapter.addItem(current);
            }
        }
        onItemsLoadComplete();
    }

    /**
     * True when the adapter holds no items; callers use it to choose a full-screen empty or error
     * state over a Toast.
     */
    private Boolean isEmpty() {
        if (recyclerAdapter.getItemCount() == 0)
            return true;
        else
            return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the activity is finished so the exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.hold, R.anim.pull_out_to_down);
    }

    @Override
    public void getResult(String result, CommonUtils.SERVICE_TYPE sType) {
        switch (sType) {
            case FETCH_ALBUMS:
                try {
                    JSONObject jObj = new JSONObject(result);
                    if (jObj.getInt("status") == 1) {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

                        JSONArray dataArray = jObj.getJSONArray("result");
                        int homeLength = dataArray.length();
                        totalPages = jObj.getInt("total_pages");
                        // The first page replaces the list so a refresh doesn't append duplicates;
                        // later pages append.
                        if (currentPage == 1)
                            recyclerAdapter.clear();
                        for (int i = 0; i < homeLength; i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i);
                            // Each result element wraps its fields in an album object.
                            jsonObject = jsonObject.getJSONObject("album");
                            AlbumData current = new AlbumData();
                            current.albumId = jsonObject.getLong("id");
                            current.title = jsonObject.getString("title");
                            current.created = jsonObject.getString("created");
                            current.totalMedia = jsonObject.getInt("total");
                            current.mediaData = new ArrayList<>();

                            JSONArray mediaArray = jsonObject.getJSONArray("media_array");
                            current.mediaData = new ArrayList<>();

                            for (int k = 0; k < mediaArray.length(); k++) {
                                jsonObject = mediaArray.getJSONObject(k);
                                MediaData mediaData = new MediaData();
                                // Each media entry carries its parent album id alongside its own
                                // media_id and image URL.
                                mediaData.albumId = current.albumId;
                                mediaData.mediaId = jsonObject.getLong("media_id");
                                mediaData.mediaUrl = jsonObject.getString("image");
                                current.mediaData.add(mediaData);
                            }
                            recyclerAdapter.addItem(current);
                        }

                        // With total_pages 3 and currentPage 1, this sets loading and moves on to
                        // page 2; on the last page loading stays false, so scrolling stops
                        // fetching.
                        if (totalPages > currentPage)
                            loading = true;
                        currentPage++;
                    } else if (jObj.getInt("status") == 0) {

                        //empty view show
                        if (isEmpty()) {
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.EMPTY, tvEmpty, ivEmpty, "No Album Found !!");
                        }
                    } else {
                        if (isEmpty())
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                        else
                            if (this != null)
                                Toast.makeText(this, "No Internet Connection !!", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Log.d("ok", "" + e);
                    if (isEmpty())
                        CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.WRONG, tvError, ivError, null);
                    else
                        if (this != null)
                            Toast.makeText(this, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs on every outcome, exceptions included, so the refresh spinner stops.
                    onItemsLoadComplete();
                }
                break;
        }
    }
}
