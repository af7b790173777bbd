/*
 * Shows members in a RecyclerView inside a MultiStateView with swipe-to-refresh. fetchMembers
 * calls getData, which rebuilds the list from the members_name string resource and the membersPic
 * array, both indexed by position. getResult reads a paged JSON response instead, appending each
 * page to the adapter and using currentPage, totalPages and loading to let the scroll listener ask
 * for the next page. Refresh, the empty and error buttons, and scrolling to the end all go through
 * fetchMembers, so each of them reloads the full local list.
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
import com.fenlalio.android.adapters.MemberRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.MemberData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMembers extends Fragment implements View.OnClickListener, OnWebServiceResult {

    private MultiStateView multiStateView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView ivError;
    private TextView tvError;
    private ImageView ivEmpty;
    private TextView tvEmpty;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MemberRecyclerAdapter recyclerAdapter;

    /**
     * Set to true only by getResult when more pages remain; the scroll listener resets it to false
     * before fetching, so each page is requested once.
     */
    private boolean loading;

    private int totalPages = 0;
    /**
     * Starts at 1, is reset to 1 on refresh and goes up by one after each page that getResult
     * adds.
     */
    private int currentPage = 1;

    /**
     * Must run from onCreateView, because onActivityCreated uses the views found here.
     */
    private void init(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(CommonUtils.getPrimaryColor(getActivity()));
        swipeRefreshLayout();

        multiStateView = (MultiStateView) view.findViewById(R.id.multiStateView);
        multiStateView.findViewById(R.id.empty_button).setOnClickListener(this);
        multiStateView.findViewById(R.id.error_button).setOnClickListener(this);

        tvEmpty = (TextView) multiStateView.findViewById(R.id.empty_textView);
        tvError = (TextView) multiStateView.findViewById(R.id.error_textView);

        ivEmpty = (ImageView) multiStateView.findViewById(R.id.empty_imageView);
        ivError = (ImageView) multiStateView.findViewById(R.id.error_imageView);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        init(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerAdapter = new MemberRecyclerAdapter(getActivity(), new ArrayList<MemberData>());
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Stays in LOADING until getData or getResult switches the state.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // Registers the refresh listener again; the new listener replaces the one set in init.
        swipeRefreshLayout();
        fetchMembers(currentPage);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 5 rows visible, first visible position 15, 20 items in total: 5 + 15 >=
                // 20, so the end is reached and the next page is fetched.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                if (loading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the fetch so that further scroll events cannot start
                        // another request for the same page.
                        loading = false;
                        fetchMembers(currentPage);
                    }
                }
            }
        });
    }

    private void swipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the current list is kept and only the spinner is stopped.
                if (NetworkStatus.getInstance(getActivity()).isOnline(getActivity())) {
                    currentPage = 1;
                    fetchMembers(currentPage);
                } else
                    onItemsLoadComplete();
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
                // Online, the list is shown and reloaded. Offline, the error state is shown with a
                // null message.
                if (NetworkStatus.getInstance(getActivity()).isOnline(getActivity())) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    fetchMembers(currentPage);
                } else
                    CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                break;
        }
    }

    // Members are loaded from local resources; the page number is not used.
    void fetchMembers(int currentPage) {
        getData();
    }

    /**
     * Picture file names, matched by position to the members_name resource. A null entry means
     * that member has no picture. getData reads membersPic[i] for every name, so the resource must
     * not have more entries than this array.
     */
    public static String[] membersPic = {
            "025_Alex Carter.jpg",
            "026_Ben Dalton.jpg",
            null,
            null,
            null,
            "030_Chris Ellison.jpg",
            null,
            "032_Dan Foster.jpg",
            "033_Eli Grant.jpg",
            null,
            "035_Finn Harper.jpg",
            "036_Gabe Irving.jpg",
            "037_Hank Jensen.jpg",
            "038_Ian Keller.jpg",
            "039_Jack Lawson.jpg",
            "040_Kyle Morgan.jpg",
            "041_Leo Nash.jpg",
            "042_Max Owens.jpg",
            "043_Ned Parker.jpg",
            null,
            null,
            "046_Dr.Oscar Quinn.jpg",
            "047_Paul Reed.jpg",
            "048_Quentin Stone.jpg",
            "049_Ray Turner.jpg",
            null,
            "051_Sam Underwood.jpg",
            "052_Tom Vance.jpg",
            "053_Uma Walsh.jpg",
            "054_Vic Young.jpg",
            null,
            "056_Walt Zimmer.jpg",
            "057_Xavier Abbott.JPG",
            "058_Yale Brooks.jpg",
            "059-Zane Collins.jpg",
            "060_Adam Doyle.jpg",
            null,
            null,
            "063_Brian Evans.jpg",
            "064_Carl Fisher.jpg",
            "065-Dean Gibson.jpg",
            "066_Evan Hughes.jpg",
            "067_Frank Ingram.jpg",
            null,
            null,
            "070_Glen Jordan.jpg",
            "071_Hugo Kent.jpg",
            "072_Ivan Lowe.jpg",
            "073_Jake Miller.jpg",
            "074_Kurt Norris.jpg",
            null,
            "076_Luke Olsen.jpg",
            "077_Mark Pierce.jpg",
            "078_Nick Quill.jpg",
            "079_Owen Ross.jpg",
            "080_Pete Sutton.jpg",
            "081_Rob Taylor.jpg",
            null,
            null,
            "084_Seth Upton.jpg",
            "085_Ted Vaughn.jpg",
            "086_Troy Webb.jpg",
            null,
            "088_Victor Yates.jpg",
            "089_Wade Zeller.jpg",
            "090_Aaron Bell.jpg",
            null,
            "092_Blake Cole.jpg",
            "093_Cody Dunn.jpg",
            "094_Drew Ellis.jpg",
            "095_Drew Ellis.jpg",
            "096_Eric Ford.jpg",
            "097_Fred Gray.jpg",
            "098_Gary Hale.jpg",
            "099_Henry Ives.jpg",
            "100_Isaac James.jpg",
            "101_Joel King.jpg",
            "102_Keith Lane.jpg",
            "103_Lance Moore.jpg",
            "104_Mike Nolan.jpg",
            null,
            "106_Noah Oliver.jpg",
            "107_Otto Price.jpg",
            "108_Perry Quincy.jpg",
            "109_Reid Quincy.jpg",
            "110_Scott Rhodes.jpg"
    };

    private void getData() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        String[] name = getResources().getStringArray(R.array.members_name);
        // Cleared first so that reloads from refresh, retry or scrolling do not duplicate members.
        recyclerAdapter.clear();
        for (int i = 0; i < name.length; i++) {
            MemberData current = new MemberData();
            // Ids start at 1: the name at index 0 gets memberId 1.
            current.memberId = i + 1;
            current.name = name[i];
            current.profilePic = membersPic[i];
            recyclerAdapter.addItem(current);
        }
        // Stops the refresh spinner whether or not a refresh started this load.
        onItemsLoadComplete();
    }

    /**
     * Callers use this to choose between a full-screen empty or error state (nothing listed) and a
     * toast (items already shown).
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
                        // Example: totalPages 3 and currentPage 1 set loading to true and move
                        // currentPage to 2. When page 3 arrives, 3 > 3 is false, so loading stays
                        // false and scrolling stops requesting pages.
                        totalPages = jObj.getInt("total_pages");
                        // The first page replaces the list; later pages are appended.
                        if (currentPage == 1)
                            recyclerAdapter.clear();
                        for (int i = 0; i < homeLength; i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i);
                            jsonObject = jsonObject.getJSONObject("mediacoverage");
                            MemberData current = new MemberData();
                            current.memberId = jsonObject.getLong("id");
                            current.name = jsonObject.getString("name");
                            current.designation = jsonObject.getString("designation");
                            recyclerAdapter.addItem(current);
                        }
                        if (totalPages > currentPage)
                            loading = true;
                        currentPage = currentPage + 1;
                    } else if (jObj.getInt("status") == 0) {
                        if (isEmpty())
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.EMPTY, tvEmpty, ivEmpty, "No Media Coverage Found !!");
                    } else {
                        // Any other status shows the error state on an empty list, or a toast
                        // otherwise.
                        if (isEmpty())
                            CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.ERROR, tvError, ivError, null);
                        else if (this != null)
                            Toast.makeText(getActivity(), "No Internet Connection !!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Malformed JSON or missing keys end here and show the WRONG state or a toast,
                    // keeping items that were already added.
                    Log.d("ok", "" + e);
                    if (isEmpty())
                        CommonUtils.setViewState(multiStateView, MultiStateView.ViewState.WRONG, tvError, ivError, null);
                    else if (this != null)
                        Toast.makeText(getActivity(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs on success, on any status and on a parse failure, so the refresh
                    // spinner always stops.
                    onItemsLoadComplete();
                }
                break;
        }
    }
}
