/*
 * Shows a list of newsletters with a toolbar, pull-to-refresh and a multi-state container that
 * switches between loading, content, empty and error views. onCreate wires the views, shows the
 * loading state and calls fetchNewsLetters, which hands off to getData; getData fills the adapter
 * from fixed arrays and switches to content. getResult parses a paged JSON reply for
 * FETCH_NEWSLETTER and either replaces or appends rows. The scroll listener and getResult share
 * currentPage, totalPages and loading to decide when the next page is requested.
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

import com.fenlalio.android.adapters.NewsLetterRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.NewsLetterData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsLetterActivity extends AppCompatActivity implements View.OnClickListener, OnWebServiceResult {

    private LinearLayoutManager linearLayoutManager;
    private Toolbar toolbar;

    private SwipeRefreshLayout swipeRefreshLayout;
    private MultiStateView multiStateView;
    private TextView tvEmpty, tvError;
    private ImageView ivEmpty, ivError;

    private RecyclerView recyclerView;
    private NewsLetterRecyclerAdapter recyclerAdapter;
    /**
     * Taken from "total_pages" in each successful reply and compared with currentPage to decide
     * whether another page exists.
     */
    private int totalPages = 0;
    /**
     * One-based page to request next; getResult advances it after each parsed page, and
     * pull-to-refresh resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Starts false and is set true only by getResult when more pages remain; the scroll listener
     * reads it to allow one further request.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsletter_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is hidden because the custom toolbar_title text view shows the screen name
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("NewsLetter");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(CommonUtils.getPrimaryColor(this));
        swipeRefreshLayout();

        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        // Both retry buttons are handled by onClick, which treats them the same way.
        multiStateView.findViewById(R.id.empty_button).setOnClickListener(this);
        multiStateView.findViewById(R.id.error_button).setOnClickListener(this);
        tvEmpty = (TextView) multiStateView.findViewById(R.id.empty_textView);
        tvError = (TextView) multiStateView.findViewById(R.id.error_textView);
        ivEmpty = (ImageView) multiStateView.findViewById(R.id.empty_imageView);
        ivError= (ImageView) multiStateView.findViewById(R.id.error_imageView);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerAdapter = new NewsLetterRecyclerAdapter(this, new ArrayList<NewsLetterData>());
        recyclerView.setAdapter(recyclerAdapter);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Loading is shown first; getData switches the container to content once rows are added.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING );
        swipeRefreshLayout();
        fetchNewsLetters(currentPage);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (loading) {
                    // Fires when the last item is on screen. For example, 5 visible rows starting
                    // at position 15 in a list of 20 gives 5 + 15 = 20 >= 20, so the next page is
                    // requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before fetching so that further scroll events before a reply
                        // arrives do not request the same page again.
                        loading = false;
                        fetchNewsLetters(currentPage);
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
        // The toolbar up arrow is routed through onBackPressed so it gets the same exit animation
        // as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void swipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the spinner is simply stopped and the current rows stay as they
                // are.
                if (NetworkStatus.getInstance(NewsLetterActivity.this).isOnline(NewsLetterActivity.this)) {
                    // Resetting to page 1 makes getResult clear the adapter before adding rows, so
                    // a refresh replaces the list instead of appending to it.
                    currentPage = 1;
                    fetchNewsLetters(currentPage);
                } else {
                    onItemsLoadComplete();
                }
            }
        });
    }

    void onItemsLoadComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_button:
            case R.id.error_button:
                // Online retries show content and fetch currentPage; offline taps show the error
                // view with its default text, because the message argument is null.
                if (NetworkStatus.getInstance(this).isOnline(this)) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    fetchNewsLetters(currentPage);
                } else
                    CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                break;

            default:
                break;
        }
    }

    /**
     * Hands off to getData, which rebuilds the whole list each time it is called.
     */
    void fetchNewsLetters(int currentPage) {
        getData();
    }

    // Fills the list with a fixed set of newsletters
    private void getData() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        // The three arrays are parallel and share the index i. The loop is bounded by
        // newsLetterId, so the title and URL arrays must have at least as many entries (eight
        // each).
        long[] newsLetterId = {1l, 2l, 3l, 4l, 5l, 6l, 7l, 8l};
        String[] newsLetterTitle = {"October, 2015", "September, 2015", "August, 2015", "July, 2015", "June, 2015", "May, 2015", "April, 2015", "March, 2015"};
        String[] newsLetterUrl = {"https://doc-0o-1o-docs.googleusercontent.com/docs/securesc/SESSION_PLACEHOLDER/TOKEN_PLACEHOLDER_1/1448049600000/USER_ID_PLACEHOLDER/*/FILE_ID_PLACEHOLDER_1?e=download", "https://doc-0k-1o-docs.googleusercontent.com/docs/securesc/SESSION_PLACEHOLDER/TOKEN_PLACEHOLDER_2/1448049600000/USER_ID_PLACEHOLDER/*/FILE_ID_PLACEHOLDER_2?e=download", "https://doc-10-1o-docs.googleusercontent.com/docs/securesc/SESSION_PLACEHOLDER/TOKEN_PLACEHOLDER_3/1448049600000/USER_ID_PLACEHOLDER/*/FILE_ID_PLACEHOLDER_3?e=download", "http://www.newsletter-site.example/wp-content/uploads/2015/newsletter/july_2015.pdf", "http://www.newsletter-site.example/wp-content/uploads/2015/newsletter/jun_2015.pdf", "http://www.newsletter-site.example/wp-content/uploads/2015/newsletter/may_2015.pdf", "http://www.newsletter-site.example/wp-content/uploads/2015/newsletter/apr_2015.pdf", "http://www.newsletter-site.example/wp-content/uploads/2015/newsletter/mar_2015.pdf"};

        // The adapter is cleared first so that repeated calls from refresh, retry or scrolling do
        // not duplicate rows.
        recyclerAdapter.clear();
        for (int i = 0; i < newsLetterId.length; i++) {
            NewsLetterData current = new NewsLetterData();
            current.newsLetterId = newsLetterId[i];
            current.title = newsLetterTitle[i];
            current.url = newsLetterUrl[i];
            recyclerAdapter.addItem(current);
        }
        // Stops the pull-to-refresh spinner in case this load was started by a swipe.
        onItemsLoadComplete();
    }

    /**
     * Decides whether a failure replaces the whole screen with an empty or error state, or only
     * shows a toast over rows already shown.
     */
    private Boolean isEmpty() {
        return recyclerAdapter.getItemCount() == 0 ? true : false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.pull_out_to_down);
    }

    @Override
    public void getResult(String result, CommonUtils.SERVICE_TYPE sType) {
        switch (sType) {
            case FETCH_NEWSLETTER:
                try {
                    JSONObject jObj = new JSONObject(result);

                    // A status of 1 means data is present, 0 means nothing was found, and any
                    // other value is treated as an error.
                    if (jObj.getInt("status") == 1) {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT );
                        JSONArray dataArray = jObj.getJSONArray("result");
                        int homeLength = dataArray.length();
                        totalPages = jObj.getInt("total_pages");

                        // Page 1 replaces the list; later pages are appended below the existing
                        // rows.
                        if (currentPage == 1) recyclerAdapter.clear();
                        for (int i = 0; i < homeLength; i++) {
                            // Each array element wraps its fields in a "newsletter" object. This
                            // path sets created but not url.
                            JSONObject jsonObject = dataArray.getJSONObject(i).getJSONObject("newsletter");
                            NewsLetterData current = new NewsLetterData();
                            current.newsLetterId = jsonObject.getLong("id");
                            current.title = jsonObject.getString("title");
                            current.created = jsonObject.getString("created");
                            recyclerAdapter.addItem(current);
                        }
                        // For example, with total_pages 3 and currentPage 1, loading becomes true
                        // and currentPage becomes 2; when page 3 arrives, 3 > 3 is false, so
                        // scrolling requests nothing more.
                        if (totalPages > currentPage) loading = true;
                        currentPage++;

                    } else if(jObj.getInt("status")==0){
                        // The empty state appears only when no rows are shown; otherwise the
                        // existing rows remain on screen.
                        if (isEmpty()) CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.EMPTY, tvEmpty, ivEmpty, "No Newsletter Found !!");
                    } else {
                        // An empty list gets the full error view; a list that already has rows
                        // keeps them and shows a toast instead.
                        if (isEmpty())
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                        else if (this != null)
                            Toast.makeText(this, "No Internet Connection !!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing key throws from the JSONObject getters and ends
                    // up here; the screen then shows the WRONG state or a toast, using the same
                    // empty-list rule as above.
                    Log.d("ok", "" + e);
                    if (isEmpty()) {
                        CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.WRONG, tvError, ivError, null);
                    } else {
                        if (this != null)
                            Toast.makeText(this, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                    }
                } finally {
                    // Runs on success, on status errors and on exceptions, so the refresh spinner
                    // never stays on after a reply.
                    onItemsLoadComplete();
                }
                break;
        }
    }
}
