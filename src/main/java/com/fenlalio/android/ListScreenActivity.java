package com.fenlalio.android;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

/**
 * A list screen over data already in memory: the toolbar with its title, pull-to-refresh, and
 * the empty and error retry buttons. Online they reload the list through getData; offline a
 * refresh only stops the spinner and a retry shows the error state.
 */
public abstract class ListScreenActivity extends AppCompatActivity implements View.OnClickListener {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected MultiStateView multiStateView;
    private TextView tvError;
    private ImageView ivError;

    /**
     * Fills the list and ends with stopping the refresh spinner.
     */
    protected abstract void getData();

    /**
     * Shows the layout, which holds the toolbar and recycler_view, and returns its list.
     */
    protected RecyclerView setUpList(int layoutId, String title) {
        setContentView(layoutId);
        CommonUtils.setUpToolbar(this, title);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(CommonUtils.getPrimaryColor(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkStatus.getInstance(ListScreenActivity.this).isOnline(ListScreenActivity.this)) {
                    getData();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        multiStateView.findViewById(R.id.empty_button).setOnClickListener(this);
        multiStateView.findViewById(R.id.error_button).setOnClickListener(this);
        tvError = (TextView) multiStateView.findViewById(R.id.error_textView);
        ivError = (ImageView) multiStateView.findViewById(R.id.error_imageView);
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_button:
            case R.id.error_button:
                if (NetworkStatus.getInstance(this).isOnline(this)) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    getData();
                } else {
                    CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.pull_out_to_down);
    }
}
