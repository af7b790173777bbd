/*
 * Shows a grid of advisor cards with pull-to-refresh and a multi-state view for loading, empty and
 * error screens. onCreate wires the toolbar, refresh listener, retry buttons and grid, then loads
 * page one. Every load path goes through fetchAdvisors, which calls getData to rebuild the list
 * from eleven built-in entries and two string-array resources. getResult parses a paged JSON
 * response and appends advisors. It keeps currentPage, totalPages and the loading flag, which the
 * scroll listener reads to request the next page.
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

import com.fenlalio.android.adapters.AdvisorRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.MemberData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvisorActivity extends AppCompatActivity implements View.OnClickListener, OnWebServiceResult {
    /**
     * Set from "total_pages" in getResult and compared with currentPage to decide whether another
     * page exists.
     */
    private int totalPages = 0;
    /**
     * One-based page to request next; reset to 1 by pull-to-refresh and incremented after each
     * successfully parsed page in getResult.
     */
    private int currentPage = 1;
    private GridLayoutManager gridLayoutManager;
    private AdvisorRecyclerAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True while another page may be fetched; the scroll listener clears it before fetching so one
     * scroll to the end triggers one request, and only getResult sets it again.
     */
    private boolean loading;
    private MultiStateView multiStateView;
    private ImageView ivEmpty, ivError;
    private TextView tvEmpty, tvError;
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
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Our Advisors");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(CommonUtils.getPrimaryColor(AdvisorActivity.this));
        swipeRefreshLayout();
        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        multiStateView.findViewById(R.id.empty_button).setOnClickListener(this);
        multiStateView.findViewById(R.id.error_button).setOnClickListener(this);
        tvEmpty = (TextView) multiStateView.findViewById(R.id.empty_textView);
        tvError = (TextView) multiStateView.findViewById(R.id.error_textView);
        ivEmpty = (ImageView) multiStateView.findViewById(R.id.empty_imageView);
        ivError = (ImageView) multiStateView.findViewById(R.id.error_imageView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter starts with an empty list, and items arrive later through addItem.
        recyclerAdapter = new AdvisorRecyclerAdapter(AdvisorActivity.this, new ArrayList<MemberData>(), recyclerView);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setHasFixedSize(true);
        // The column count comes from an integer resource, so it can vary with the device
        // configuration.
        gridLayoutManager = new GridLayoutManager(AdvisorActivity.this,
                getResources().getInteger(R.integer.num_columns_albums));
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // LOADING stays visible until getData or getResult switches the state.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        swipeRefreshLayout();
        fetchAdvisors(currentPage);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = gridLayoutManager.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                int pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                if (loading) {
                    // Example: 4 children visible starting at position 8 with 12 items gives 4 + 8
                    // >= 12, so the next page is requested.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        loading = false;
                        fetchAdvisors(currentPage);
                    }
                }
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    private void swipeRefreshLayout() {
        // When online, the page resets to 1 so a JSON response would replace the list instead of
        // appending; when offline, only the spinner is stopped.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkStatus.getInstance(AdvisorActivity.this).isOnline(AdvisorActivity.this)) {
                    currentPage = 1;
                    fetchAdvisors(currentPage);
                } else {
                    onItemsLoadComplete();
                }
            }
        });
    }void onItemsLoadComplete() {
        // Stops the pull-to-refresh spinner; called at the end of getData and in getResult's
        // finally block so every path ends it.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        // Both retry buttons repeat the current page; when offline the error state is shown again
        // instead of fetching.
        switch (v.getId()) {
            case R.id.empty_button:
            case R.id.error_button:
                if (NetworkStatus.getInstance(AdvisorActivity.this).isOnline(AdvisorActivity.this)) {
                    // Switches to CONTENT first so the grid is visible while it is refilled.
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    fetchAdvisors(currentPage);
                    break;
                } else {
                    CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                    break;
                }

        }
    }
    void fetchAdvisors(int currentPage) {
        // The page argument is not passed on: getData rebuilds the whole list each time, so
        // refresh, retry and scrolling all produce the same eleven entries.
        getData();
    }
    // Builds the advisor list from bundled resources instead of a web service call
    private void getData()
    {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        // memberId's length of 11 drives the loop, and all four arrays are read at the same index,
        // so both resource arrays need at least 11 entries or indexing throws
        // ArrayIndexOutOfBoundsException.
        long[] memberId = new long[]{
                1,2,3,4,5,6,7,8,9,10,11
        };
        String[] name = getResources().getStringArray(R.array.advisors_name);
        String[] profilePic = new String[]
                {"advisor_1.jpg","advisor_2.jpg","advisor_3.jpg","advisor_4.jpg","advisor_5.jpg","advisor_6.jpg",
                 "advisor_7.jpg","advisor_8.jpg","advisor_9.jpg","advisor_10.jpg","advisor_11.jpg"};
        String[] designation = getResources().getStringArray(R.array.advisors_designation);
        // Clearing first keeps repeated calls from duplicating entries.
        recyclerAdapter.clear();
        for (int i = 0; i < memberId.length; i++) {
            MemberData current = new MemberData();
            current.memberId = memberId[i];
            current.name = name[i];
            current.profilePic = profilePic[i];
            current.designation = designation[i];
            recyclerAdapter.addItem(current);
        }
        onItemsLoadComplete();
    }
    /**
     * Decides whether a failure replaces the screen with a state view (empty list) or only shows a
     * toast (items already shown).
     */
    private Boolean isEmpty() {
        return (recyclerAdapter.getItemCount() == 0) ? true : false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the exit animation after the default back handling closes the activity.
        overridePendingTransition(R.anim.hold, R.anim.pull_out_to_down);
    }

    @Override
    public void getResult(String result, CommonUtils.SERVICE_TYPE sType) {
        // Only the FETCH_MEDIA_COVERAGE type is handled; any other type leaves the view unchanged.
        switch (sType) {
            case FETCH_MEDIA_COVERAGE:
                try {
                    JSONObject jObj = new JSONObject(result);
                    // A status of 1 is a data page, 0 means no results, and any other value is
                    // treated as an error.
                    if (jObj.getInt("status") == 1) {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        JSONArray dataArray = jObj.getJSONArray("result");
                        int homeLength = dataArray.length();
                        totalPages = jObj.getInt("total_pages");
                        // Page 1 replaces the current items, while later pages append to them.
                        if (currentPage == 1)
                            recyclerAdapter.clear();
                        for (int i = 0; i < homeLength; i++) {
                            // Each element wraps its fields in an "advisor" object; a missing key
                            // throws JSONException, which is handled in the catch block below.
                            JSONObject jsonObject = dataArray.getJSONObject(i).getJSONObject("advisor");
                            MemberData current = new MemberData();
                            current.memberId = jsonObject.getLong("id");
                            current.profilePic = jsonObject.getString("profile_pic");
                            current.name = jsonObject.getString("name");
                            current.designation = jsonObject.getString("designation");
                            recyclerAdapter.addItem(current);
                        }
                        // Example: with total_pages 3 and currentPage 1, loading becomes true and
                        // currentPage becomes 2; after page 3, loading stays false, so scrolling
                        // stops fetching.
                        if (totalPages > currentPage) loading = true;
                        currentPage++;
                    } else if (jObj.getInt("status") == 0) {
                        // With items already shown, a zero status leaves the list as it is.
                        if (isEmpty())
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.EMPTY, tvEmpty, ivEmpty, "No Advisor Found !!");
                    } else {
                        if (isEmpty())
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                        else if (AdvisorActivity.this != null)
                            Toast.makeText(AdvisorActivity.this, "No Internet Connection !!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Malformed JSON or missing keys end up here: an empty list shows the WRONG
                    // state, otherwise a toast appears.
                    Log.d("ok",""+e);
                    if (isEmpty())
                        CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.WRONG, tvError, ivError, null);
                    else if (AdvisorActivity.this != null)
                        Toast.makeText(AdvisorActivity.this, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                }finally {
                    // The finally block ends the spinner on the success, failure and exception
                    // paths alike.
                    onItemsLoadComplete();
                }
                break;
        }
    }
}
