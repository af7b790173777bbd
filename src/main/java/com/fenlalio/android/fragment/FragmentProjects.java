/*
 * Shows one year's projects in a swipe-to-refresh list inside a MultiStateView, which switches
 * between loading, content, empty and error screens. The list is rebuilt by getData from parallel
 * static arrays on DashBoardActivity, filtered by the "year" argument. Pull-to-refresh, the retry
 * buttons and the end-of-list scroll listener all reach getData through fetchProjects. getResult
 * separately parses a paged JSON reply into the same adapter, and currentPage, totalPages and the
 * loading flag decide when scrolling may ask for more. init must run before onActivityCreated,
 * which uses the views it finds.
 */
package com.fenlalio.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalio.android.DashBoardActivity;
import com.fenlalio.android.R;
import com.fenlalio.android.adapters.ProjectRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.ProjectData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This fragment displays the projects of the year passed in its arguments,
 * taken from the project data held by DashBoardActivity.
 */
public class FragmentProjects extends Fragment implements View.OnClickListener, OnWebServiceResult {

    private MultiStateView multiStateView;
    private TextView tvEmpty, tvError;
    private ImageView ivEmpty, ivError;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * currentPage is the page for the next request: it starts at 1, a refresh sets it back to 1,
     * and each successful JSON page adds one; totalPages is taken from the last reply.
     */
    private int totalPages = 0, currentPage = 1;
    private ProjectRecyclerAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    /**
     * Acts as a one-shot gate for the scroll listener: getResult sets it only while more pages
     * remain, and the listener clears it before asking for the next page, so one scroll burst
     * triggers at most one load.
     */
    private boolean loading;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Must run from onCreateView before any other method touches these fields, because every later
     * step dereferences the views found here.
     */
    private void init(View layout) {
        swipeRefreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(CommonUtils.getPrimaryColor(getActivity()));
        swipeRefreshLayout();
        multiStateView = (MultiStateView) layout.findViewById(R.id.multiStateView);
        // Both the empty and error screens have a button, and both route to the same retry branch
        // in onClick.
        multiStateView.findViewById(R.id.empty_button).setOnClickListener(this);
        multiStateView.findViewById(R.id.error_button).setOnClickListener(this);
        tvEmpty = (TextView) multiStateView.findViewById(R.id.empty_textView);
        tvError = (TextView) multiStateView.findViewById(R.id.error_textView);
        ivEmpty = (ImageView) multiStateView.findViewById(R.id.empty_imageView);
        ivError = (ImageView) multiStateView.findViewById(R.id.error_imageView);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.recycler_view, container, false);
        init(layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_light_background));
        recyclerAdapter = new ProjectRecyclerAdapter(getActivity(), new ArrayList<ProjectData>());
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The loading screen is replaced almost at once, because getData switches to CONTENT as
        // its first step.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        swipeRefreshLayout();
        fetchProjects(currentPage);
        // Counts the laid-out rows plus the index of the first visible row to spot the end of the
        // list. For example, 6 visible rows starting at position 14 of 20 items gives 6 + 14 >=
        // 20, so the next page is requested.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                if (loading == true) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        fetchProjects(currentPage);
                    }
                }
            }
        });
    }

    /**
     * This will help in refreshing the view
     */
    private void swipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the spinner is just stopped so it does not spin forever. Online, the
                // page is reset to 1 before reloading.
                if (NetworkStatus.getInstance(getActivity()).isOnline(getActivity())) {
                    currentPage = 1;
                    fetchProjects(currentPage);
                } else
                    onItemsLoadComplete();
            }
        });
    }

    /**
     * Stops the pull-to-refresh spinner. It is called after every getData pass and in getResult's
     * finally block, so the spinner stops after a failed parse too.
     */
    void onItemsLoadComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_button:
            case R.id.error_button:
                // With no connection, the error screen is shown in place of retrying, so the user
                // stays on a retry button.
                if (NetworkStatus.getInstance(getActivity()).isOnline(getActivity())) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    fetchProjects(currentPage);
                } else
                    CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                break;
        }
    }

    /**
     * Loading the Projects List
     */
    void fetchProjects(int currentPage) {
        // The page number is not passed on. getData rebuilds the whole list from the shared arrays
        // on each call.
        getData();
    }

    private void getData(){
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        // Clearing first keeps repeated refreshes and scroll loads from adding duplicate rows.
        recyclerAdapter.clear();

        for (int i=0;i<DashBoardActivity.projectId.length;i++) {
            // Each entry of projectId is a 1-based number, and one less than it indexes the
            // parallel year, title, text and date arrays. For example, id "3" reads index 2 of
            // each. A non-numeric id throws NumberFormatException, and an id above an array's
            // length throws an index exception.
            if(DashBoardActivity.projectYear[Integer.valueOf(DashBoardActivity.projectId[i])-1].equals(getArguments().getString("year"))) {
                ProjectData current = new ProjectData();
                current.projectId = Long.valueOf(DashBoardActivity.projectId[i]);
                current.title = DashBoardActivity.projectTitle[(int) current.projectId - 1];
                current.text = DashBoardActivity.projectText[(int) current.projectId - 1];
                current.date = DashBoardActivity.projectDate[(int) current.projectId - 1];
                // Only this path fills year; rows built in getResult leave it at its default.
                current.year = Integer.valueOf(DashBoardActivity.projectYear[(int) current.projectId - 1]);
                recyclerAdapter.addItem(current);
            }
        }
        onItemsLoadComplete();
    }

    /**
     * Used to choose between a full-screen state and a toast, so a failure never hides rows that
     * are already shown.
     */
    private Boolean isEmpty() {
        return recyclerAdapter.getItemCount() == 0 ? true : false;
    }

    @Override
    public void getResult(String result, CommonUtils.SERVICE_TYPE sType) {
        switch (sType) {
            case FETCH_MEDIA_COVERAGE:
                try {
                    JSONObject jObj = new JSONObject(result);
                    // Status 1 means data, 0 means nothing found, and any other value is treated
                    // as a failure.
                    if (jObj.getInt("status") == 1) {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        JSONArray dataArray = jObj.getJSONArray("result");
                        int homeLength = dataArray.length();
                        totalPages = jObj.getInt("total_pages");
                        // Only the first page replaces the list; later pages are appended below
                        // the rows already shown.
                        if (currentPage == 1)
                            recyclerAdapter.clear();

                        for (int i = 0; i < homeLength; i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i).getJSONObject("project");
                            ProjectData current = new ProjectData();
                            current.projectId = jsonObject.getLong("id");
                            current.title = jsonObject.getString("title");
                            current.date = jsonObject.getString("created");
                            current.text = jsonObject.getString("text");
                            recyclerAdapter.addItem(current);
                        }
                        // For example, with total_pages 3 and currentPage 1, loading becomes true
                        // and currentPage moves to 2, so the next scroll to the end asks for page
                        // 2. On the last page, loading stays false and scrolling stops loading.
                        if (totalPages > currentPage)
                            loading = true;

                        currentPage++;
                    } else if (jObj.getInt("status") == 0) {
                        // An empty reply only shows the empty screen when nothing is listed yet;
                        // otherwise the current rows stay.
                        if (isEmpty())
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.EMPTY, tvEmpty, ivEmpty, "No Media Coverage Found !!");
                    } else {
                        if (isEmpty())
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                        else if (this != null)
                            Toast.makeText(getActivity(),"No Internet Connection !!",Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // Any JSON problem, such as a missing key or bad type, ends up here, as do
                    // runtime errors from the adapter.
                    Log.d("ok",""+e);
                    if (isEmpty())
                        CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.WRONG, tvError, ivError, null);
                    else if (this != null)
                        Toast.makeText(getActivity(),"Something went wrong !!",Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs on every outcome, so the refresh spinner is always released.
                    onItemsLoadComplete();
                }
                break;
        }
    }
}
