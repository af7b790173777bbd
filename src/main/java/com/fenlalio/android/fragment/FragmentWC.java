/*
 * Shows a list of members in a RecyclerView wrapped in a MultiStateView that switches between
 * loading, content, empty and error screens, with swipe-to-refresh on top. Every load request goes
 * through fetchWcMembers: the first load, a refresh, the empty or error retry buttons and the
 * scroll listener all call it. It rebuilds the whole list from two string-array resources and the
 * wcPic table. getResult parses a paged JSON reply into the same adapter and sets the loading flag
 * that the scroll listener checks. The layout fields are bound in onCreateView, so they must exist
 * before onActivityCreated uses them.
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

import com.fenlalio.android.R;
import com.fenlalio.android.adapters.WcRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.MemberData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentWC extends Fragment implements View.OnClickListener, OnWebServiceResult {

    private WcRecyclerAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MultiStateView multiStateView;
    private TextView tvEmpty, tvError;
    private ImageView ivEmpty, ivError;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set to true only by getResult when more pages remain. The scroll listener clears it before
     * fetching, so reaching the bottom triggers one request until the next reply arrives.
     */
    private boolean loading;
    /**
     * currentPage starts at 1, goes up by one after each successful getResult page and returns to
     * 1 on refresh. For example, with total_pages 3 it is 2 after the first reply.
     */
    private int totalPages = 0, currentPage = 1;

    /**
     * getData pairs picture file names with the name and designation resources by index, not by
     * the number in the file name. Position 2, for example, takes the 018 picture.
     */
    public static String[] wcPic = {
            "001_Member 001.jpg",
            "002_Member 002.jpg",
            "018_Member 018.jpg",
            "003_Member 003.jpg",
            "004_Member 004.jpg",
            "005_Member 005.jpg",
            "006_Member 006.jpg",
            "007_Member 007.jpg",
            "008_Member 008.jpg",
            "009_Member 009.jpg",
            "010_Member 010.jpg",
            "011_Member 011.jpg",
            "017_Member 017.jpg",
            "016_Member 016.jpg",
            "015_Member 015.jpg",
            "014_Member 014.jpg",
            "013_Member 013.jpg",
            "012_Member 012.jpg",
            "024_Member 024.jpg",
            "023_Member 023.jpg",
            "019_Member 019.jpg",
            "020_Member 020.jpg",
            "022_Member 022.jpg",
            "021_Member 021.jpg"};


    /**
     * Binds every view field and registers this fragment as click listener for both retry buttons.
     * onActivityCreated relies on these fields, so this must run first.
     */
    private void init(View layout) {
        swipeRefreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(CommonUtils.getPrimaryColor(getActivity()));
        // Installs the refresh listener. onActivityCreated calls this again, and that second call
        // replaces this listener with an equal one.
        swipeRefreshLayout();

        multiStateView = (MultiStateView) layout.findViewById(R.id.multiStateView);
        multiStateView.findViewById(com.fenlalio.android.R.id.empty_button).setOnClickListener(this);
        multiStateView.findViewById(R.id.error_button).setOnClickListener(this);
        tvEmpty = (TextView) multiStateView.findViewById(R.id.empty_textView);
        tvError = (TextView) multiStateView.findViewById(R.id.error_textView);
        ivEmpty = (ImageView) multiStateView.findViewById(R.id.empty_imageView);
        ivError = (ImageView) multiStateView.findViewById(R.id.error_imageView);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.recycler_view, container, false);
        init(layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts empty and getData fills it.
        recyclerAdapter = new WcRecyclerAdapter(getActivity(), new ArrayList<MemberData>());
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // LOADING shows only briefly, because fetchWcMembers below runs getData at once and
        // switches to CONTENT.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);

        swipeRefreshLayout();
        fetchWcMembers(currentPage);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                if (loading) {
                    // Fires when the last item is on screen. With 5 children visible, the first
                    // visible at position 15 and 20 items, 5 + 15 >= 20 triggers.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the fetch so that later scroll events do not repeat the
                        // request.
                        loading = false;
                        fetchWcMembers(currentPage);
                    }
                }
            }
        });
    }

    private void swipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // When offline the list is kept and only the spinner is stopped.
                        if (NetworkStatus.getInstance(getActivity()).isOnline(getActivity())) {
                            currentPage = 1;
                            fetchWcMembers(currentPage);
                        } else {
                            onItemsLoadComplete();
                        }
                    }
                }
        );
    }

    /**
     * Stops the refresh spinner. It runs at the end of getData, on an offline refresh and in the
     * finally block of getResult.
     */
    void onItemsLoadComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_button:
            case R.id.error_button:
                // When online this shows content and reloads. When offline it shows the error
                // screen with no custom message.
                if (NetworkStatus.getInstance(getActivity()).isOnline(getActivity())) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    fetchWcMembers(currentPage);
                } else {
                    CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR,
                            tvError, ivError, null);
                }
                break;
        }
    }

    // Loads the member list from local resources; the page argument is not used.
    void fetchWcMembers(int currentPage) {
        getData();
    }

    /**
     * Clears the adapter and adds one MemberData per name with a 1-based memberId. The designation
     * resource and wcPic need at least as many entries as the name resource, or indexing past
     * their end throws ArrayIndexOutOfBoundsException.
     */
    private void getData() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

        String[] name = getResources().getStringArray(R.array.wc_name);
        String[] designation = getResources().getStringArray(R.array.wc_designation);


        recyclerAdapter.clear();
        MemberData current;
        for (int i = 0; i < name.length; i++) {
            current = new MemberData();
            current.memberId = i + 1;
            current.name = name[i];
            current.designation = designation[i];
            current.profilePic = wcPic[i];
            recyclerAdapter.addItem(current);
        }

        onItemsLoadComplete();
    }

    /**
     * True when the adapter holds no items. getResult uses it to pick between a full-screen state
     * and a toast.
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
                    if (jObj.getInt("status") == 1) {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        JSONArray dataArray = jObj.getJSONArray("result");
                        int homeLength = dataArray.length();
                        totalPages = jObj.getInt("total_pages");
                        // The first page replaces the list, and later pages are appended to it.
                        if (currentPage == 1) {
                            recyclerAdapter.clear();
                        }
                        MemberData current;
                        for (int i = 0; i < homeLength; i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i)
                                    .getJSONObject("mediacoverage");
                            current = new MemberData();
                            current.memberId = jsonObject.getLong("id");
                            current.name = jsonObject.getString("name");
                            current.designation = jsonObject.getString("designation");
                            recyclerAdapter.addItem(current);
                        }
                        // For example, total_pages 3 and currentPage 1 sets loading. After the
                        // third page, 3 > 3 fails and paging stops.
                        if (totalPages > currentPage) {
                            loading = true;
                        }
                        currentPage++;
                    } else if (jObj.getInt("status") == 0) {
                        // An empty reply changes the screen only if nothing is shown yet, so an
                        // existing list stays visible.
                        if (isEmpty()) {
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.EMPTY,
                                    tvEmpty, ivEmpty, "No Media Coverage Found !!");
                        }
                    } else {
                        // With an empty list the error screen is shown. Otherwise the items stay
                        // and a toast reports the problem.
                        if (isEmpty()) {
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR,
                                    tvError, ivError, null);
                        } else {
                            if (this != null) {
                                Toast.makeText(getActivity(), "No Internet Connection !!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing or a missing key ends up here. The list falls
                    // back to the WRONG state only when it is empty.
                    Log.d("ok", "" + e);
                    if (isEmpty()) {
                        CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.WRONG,
                                tvError, ivError, null);
                    } else {
                        if (this != null) {
                            Toast.makeText(getActivity(), "Something went wrong !!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } finally {
                    // Runs on every path, including exceptions, so the refresh spinner is always
                    // stopped.
                    onItemsLoadComplete();
                }
                break;
        }
    }
}
