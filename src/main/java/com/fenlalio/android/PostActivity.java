package com.fenlalio.android;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.adapters.PostRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.models.PostData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Lists every post of DashBoardActivity's post arrays; a tap opens the post dialog.
 */
public class PostActivity extends AppCompatActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private MultiStateView multiStateView;
    private TextView tvError;
    private ImageView ivError;
    private PostRecyclerAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsletter_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Posts");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(CommonUtils.getPrimaryColor(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, a refresh only stops the spinner.
                if (NetworkStatus.getInstance(PostActivity.this).isOnline2(PostActivity.this)) {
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

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerAdapter = new PostRecyclerAdapter(this, new ArrayList<PostData>());
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_button:
            case R.id.error_button:
                if (NetworkStatus.getInstance(this).isOnline2(this)) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    getData();
                } else {
                    CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                }
                break;
        }
    }

    // Post i of the list reads index i of each post array.
    private void getData() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        recyclerAdapter.clear();
        for (int i = 0; i < DashBoardActivity.postId.length; i++) {
            PostData current = new PostData();
            current.postId = DashBoardActivity.postId[i];
            current.title = DashBoardActivity.postTitle[i];
            current.created = DashBoardActivity.postTime[i];
            current.text = DashBoardActivity.postText[i];
            recyclerAdapter.addItem(current);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.pull_out_to_down);
    }
}
