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

import com.fenlalio.android.adapters.MediaCoverageRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.models.AlbumData;
import com.fenlalio.android.models.MediaData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Lists the projects that have media clippings, last first, with their DashBoardActivity.mediaPics;
 * a tap opens the clippings in the full-screen viewer.
 */
public class MediaCoverageActivity extends AppCompatActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private MultiStateView multiStateView;
    private TextView tvError;
    private ImageView ivError;
    private MediaCoverageRecyclerAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_coverage_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Media Coverage");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(CommonUtils.getPrimaryColor(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, a refresh only stops the spinner.
                if (NetworkStatus.getInstance(MediaCoverageActivity.this).isOnline2(MediaCoverageActivity.this)) {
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
        recyclerAdapter = new MediaCoverageRecyclerAdapter(this, new ArrayList<AlbumData>(), 2);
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

    // Reads the project arrays that DashBoardActivity loaded: id n is index n-1, and only
    // projects whose media flag is "1" are listed.
    private void getData() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        recyclerAdapter.clear();
        for (int i = DashBoardActivity.projectId.length - 1; i >= 0; i--) {
            int index = Integer.valueOf(DashBoardActivity.projectId[i]) - 1;
            if (DashBoardActivity.projectIsMedia[index].equals("1")) {
                AlbumData current = new AlbumData();
                current.albumId = index + 1;
                current.title = DashBoardActivity.projectTitle[index];
                current.created = DashBoardActivity.projectDate[index];
                current.text = DashBoardActivity.projectText[index];
                current.totalMedia = DashBoardActivity.mediaPics[index].length;
                current.mediaData = new ArrayList<>();
                for (String pic : DashBoardActivity.mediaPics[index]) {
                    MediaData mediaData = new MediaData();
                    mediaData.mediaUrl = pic;
                    current.mediaData.add(mediaData);
                }
                recyclerAdapter.addItem(current);
            }
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.pull_out_to_down);
    }
}
