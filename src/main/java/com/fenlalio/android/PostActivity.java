/*
 * Builds the post list from the post arrays that DashBoardActivity holds in static fields, in
 * array order. It reuses the newsletter_activity layout through setUpList, which must run before
 * getData so that multiStateView and swipeRefreshLayout exist.
 */
package com.fenlalio.android;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenlalio.android.adapters.PostRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.models.PostData;

import java.util.ArrayList;

/**
 * Lists every post of DashBoardActivity's post arrays; a tap opens the post dialog.
 */
public class PostActivity extends ListScreenActivity {

    private PostRecyclerAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = setUpList(R.layout.newsletter_activity, "Posts");
        recyclerAdapter = new PostRecyclerAdapter(this, new ArrayList<PostData>());
        recyclerView.setAdapter(recyclerAdapter);
        getData();
    }

    // Post i of the list reads index i of each post array.
    @Override
    protected void getData() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        // Clearing first keeps a pull-to-refresh from adding each post a second time.
        recyclerAdapter.clear();
        // postId's length bounds the loop, so the title, time and text arrays must be at least as
        // long.
        for (int i = 0; i < DashBoardActivity.postId.length; i++) {
            PostData current = new PostData();
            current.postId = DashBoardActivity.postId[i];
            current.title = DashBoardActivity.postTitle[i];
            current.created = DashBoardActivity.postTime[i];
            current.text = DashBoardActivity.postText[i];
            recyclerAdapter.addItem(current);
        }
        // Stops the refresh spinner, which getData's contract requires on every path.
        swipeRefreshLayout.setRefreshing(false);
    }
}
