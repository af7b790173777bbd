/*
 * Builds the media-coverage list from the project arrays that DashBoardActivity holds in static
 * fields, walking projectId from its last entry back to its first. setUpList must run before
 * getData, because getData uses the multiStateView and swipeRefreshLayout that setUpList assigns.
 * The adapter must also exist before getData adds albums to it.
 */
package com.fenlalio.android;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenlalio.android.adapters.MediaCoverageRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.models.AlbumData;
import com.fenlalio.android.models.MediaData;

import java.util.ArrayList;

/**
 * Lists the projects that have media clippings, last first, with their DashBoardActivity.mediaPics;
 * a tap opens the clippings in the full-screen viewer.
 */
public class MediaCoverageActivity extends ListScreenActivity {

    private MediaCoverageRecyclerAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = setUpList(R.layout.media_coverage_activity, "Media Coverage");
        recyclerAdapter = new MediaCoverageRecyclerAdapter(this, new ArrayList<AlbumData>(), 2);
        recyclerView.setAdapter(recyclerAdapter);
        getData();
    }

    // Reads the project arrays that DashBoardActivity loaded: id n is index n-1, and only
    // projects whose media flag is "1" are listed.
    @Override
    protected void getData() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        // Clearing first keeps a pull-to-refresh from appending a second copy of every album
        // already shown.
        recyclerAdapter.clear();
        for (int i = DashBoardActivity.projectId.length - 1; i >= 0; i--) {
            // For example, a projectId entry of "3" gives index 2, so every parallel array is read
            // at 2 and albumId is set back to 3; a non-numeric id throws NumberFormatException.
            int index = Integer.valueOf(DashBoardActivity.projectId[i]) - 1;
            if (DashBoardActivity.projectIsMedia[index].equals("1")) {
                AlbumData current = new AlbumData();
                current.albumId = index + 1;
                current.title = DashBoardActivity.projectTitle[index];
                current.created = DashBoardActivity.projectDate[index];
                current.text = DashBoardActivity.projectText[index];
                // The album's media count always equals the number of picture URLs copied in the
                // loop below.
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
        // Ends with stopping the spinner, as getData's contract requires, so a refresh does not
        // keep spinning.
        swipeRefreshLayout.setRefreshing(false);
    }
}
