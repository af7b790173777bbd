/*
 * Shows media coverage images in a grid, with pull-to-refresh, loading more as the user scrolls,
 * and empty or error screens. onCreate sets up the toolbar, the state view, the grid and the
 * scroll listener, shows the loading state and makes the first fetch. Every fetch goes through
 * fetchMediaCoverage, which fills the grid with six fixed sample items and stops the refresh
 * spinner. getResult reads a paged JSON reply and appends its items. It shares the currentPage,
 * totalPages and loading fields with the scroll listener, which asks for the next page once the
 * end of the grid is in view.
 */
package com.fenlalio.android;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalio.android.adapters.MediaCoverageRecyclerAdapterOld;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.MediaCoverageData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaCoverageActivity_Old extends AppCompatActivity implements View.OnClickListener, OnWebServiceResult {
    private GridLayoutManager gridLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MultiStateView multiStateView;
    private RecyclerView recyclerView;
    private MediaCoverageRecyclerAdapterOld recyclerAdapter;
    /**
     * Only getResult sets this to true, and only while more pages remain. The scroll listener
     * clears it before it fetches, so each page is requested once.
     */
    private boolean loading = false;
    /**
     * currentPage is the next page to ask for. It starts at 1 and goes up by one after each page
     * getResult reads. totalPages comes from the latest reply.
     */
    private int totalPages = 0, currentPage = 1;
    private TextView tvEmpty, tvError;
    private ImageView ivEmpty, ivError;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_coverage_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Media Coverage");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // The spinner takes the app's primary colour from CommonUtils.
        swipeRefreshLayout.setColorSchemeColors(CommonUtils.getPrimaryColor(this));

        swipeRefreshLayout();

        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        // Both the empty screen and the error screen have a retry button, and both go to the same
        // case in onClick.
        multiStateView.findViewById(R.id.empty_button).setOnClickListener(this);
        multiStateView.findViewById(R.id.error_button).setOnClickListener(this);
        tvEmpty = (TextView) multiStateView.findViewById(R.id.empty_textView);
        tvError = (TextView) multiStateView.findViewById(R.id.error_textView);
        ivEmpty = (ImageView) multiStateView.findViewById(R.id.empty_imageView);
        ivError = (ImageView) multiStateView.findViewById(R.id.error_imageView);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter starts with an empty list and is filled later by getData or getResult.
        recyclerAdapter = new MediaCoverageRecyclerAdapterOld(this, new ArrayList<MediaCoverageData>(), recyclerView);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setHasFixedSize(true);
        // The column count comes from a resource, so it can differ between device configurations.
        gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.num_columns_albums));
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The state view shows the loading state until the first fetch switches it to content.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);

        swipeRefreshLayout();
        fetchMediaCoverage(currentPage);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Children in view plus the position of the first one gives how far the user has
                // scrolled. For example, with 6 items, 4 in view and the first at position 2, the
                // sum is 6, which reaches the total and starts the next fetch.
                int visibleItemCount = gridLayoutManager.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                int pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                // Nothing loads unless getResult has reported more pages, so reaching the end of
                // the last page does nothing.
                if (loading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        fetchMediaCoverage(currentPage);
                    }
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated; returning true still lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts like the back key, so it plays the same exit animation.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    private void swipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1, so the next page-1 reply clears the grid
                // before adding items. When offline, it only stops the spinner.
                if (NetworkStatus.getInstance(MediaCoverageActivity_Old.this).isOnline(MediaCoverageActivity_Old.this)) {
                    currentPage = 1;
                    fetchMediaCoverage(currentPage);
                } else
                    onItemsLoadComplete();
            }
        });
    }

    /**
     * Called at the end of every load, whether it worked or not, so the pull-to-refresh spinner
     * never stays on.
     */
    void onItemsLoadComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_button:
            case R.id.error_button:
                // A retry keeps currentPage as it is, so it asks again for the page that was due.
                // When offline, it shows the error screen instead.
                if (NetworkStatus.getInstance(this).isOnline(this)) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    fetchMediaCoverage(currentPage);
                } else {
                    CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                }
                break;
        }
    }

    /**
     * Every call goes to getData, whatever the page number.
     */
    void fetchMediaCoverage(int currentPage) {
        getData();
    }

    // Fills the list with a fixed set of sample items.
    private void getData() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        long[] mediaCoverageId = new long[]{0, 1, 2, 3, 4, 5};
        String[] mediaCoverageUrl = new String[]{"http://www.media.example/wp-content/uploads/2015/07/2_DBR_230615.png",
                "https://upload.wikimedia.org/wikipedia/commons/a/ab/Gallet_clamshell_600x600_movement.jpg",
                "https://upload.wikimedia.org/wikipedia/commons/4/4f/Gallet_clamshell_600x600_2.jpg",
                "http://img0.etsystatic.com/il_fullxfull.26370659.jpg",
                "https://upload.wikimedia.org/wikipedia/commons/a/ab/Gallet_clamshell_600x600_movement.jpg",
                "https://upload.wikimedia.org/wikipedia/commons/4/4f/Gallet_clamshell_600x600_2.jpg"};

        // The list is cleared first, so a refresh or retry shows the six sample items again rather
        // than adding a copy of them.
        recyclerAdapter.clear();

        for (int i = 0; i < mediaCoverageId.length; i++) {
            MediaCoverageData current = new MediaCoverageData();
            current.mediaCoverageId = mediaCoverageId[i];
            current.mediaUrl = mediaCoverageUrl[i];

            recyclerAdapter.addItem(current);
        }

        onItemsLoadComplete();
    }

    /**
     * True when the adapter holds no items. getResult uses it to choose between a full-screen
     * state and a short toast.
     */
    private Boolean isEmpty() {
        return recyclerAdapter.getItemCount() == 0 ? true : false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The animation is set after super.onBackPressed(), so it overrides the default exit
        // animation.
        overridePendingTransition(R.anim.hold, R.anim.pull_out_to_down);
    }

    @Override
    public void getResult(String result, CommonUtils.SERVICE_TYPE sType) {
        switch (sType) {
            case FETCH_MEDIA_COVERAGE:
                try {
                    JSONObject jObj = new JSONObject(result);
                    // A status of 1 means the reply holds data, 0 means no results, and any other
                    // value is treated as a failure.
                    if (jObj.getInt("status") == 1) {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        JSONArray dataArray = jObj.getJSONArray("result");

                        int homeLength = dataArray.length();
                        totalPages = jObj.getInt("total_pages");

                        // Only page 1 replaces the list; later pages add to it.
                        if (currentPage == 1)
                            recyclerAdapter.clear();

                        for (int i = 0; i < homeLength; i++) {
                            // Each entry in the result array wraps its fields in a "mediacoverage"
                            // object.
                            JSONObject jsonObject = dataArray.getJSONObject(i).getJSONObject("mediacoverage");

                            MediaCoverageData current = new MediaCoverageData();
                            current.mediaCoverageId = jsonObject.getLong("id");
                            current.mediaUrl = jsonObject.getString("url");
                            current.created = jsonObject.getString("created");

                            recyclerAdapter.addItem(current);
                        }

                        // For example, with total_pages 3: after page 1, loading is true and
                        // currentPage becomes 2. After page 3, 3 > 3 is false, so scrolling asks
                        // for nothing more.
                        if (totalPages > currentPage)
                            loading = true;

                        currentPage++;
                    } else if (jObj.getInt("status") == 0) {
                        // An empty reply changes the screen only when nothing is shown yet; items
                        // already loaded stay visible.
                        if (isEmpty())
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.EMPTY, tvEmpty, ivEmpty, "No Media Coverage Found !!");
                    } else if (isEmpty())
                        CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                    else if (this != null)
                        Toast.makeText(this, "No Internet Connection !!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.d("ok", "" + e);
                    // A parse failure shows the full-screen state only when the list is empty;
                    // otherwise a toast appears over the items.
                    if (isEmpty())
                        CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.WRONG, tvError, ivError, null);
                    else if (this != null)
                        Toast.makeText(this, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                } finally {
                    // The finally block stops the spinner on every path, including after an
                    // exception.
                    onItemsLoadComplete();
                }
                break;
        }
    }
}
