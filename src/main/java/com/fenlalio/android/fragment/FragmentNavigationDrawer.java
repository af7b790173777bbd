/*
 * Builds the drawer's list and wires the toolbar to it. onCreateView inflates the layout and gives
 * the list a vertical layout manager. setUp, called afterwards by the host activity, fills that
 * list with one item per string in the drawer titles array. It also installs the toolbar
 * navigation click that toggles the drawer. setUp needs onCreateView to have run first, because it
 * uses the list found there.
 */
package com.fenlalio.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlalio.android.R;
import com.fenlalio.android.adapters.NavigationDrawerRecyclerAdapter;
import com.fenlalio.android.listeners.CustomClickListener;
import com.fenlalio.android.models.NavigationDrawerItems;

import java.util.ArrayList;

/**
 * The navigation drawer: a header row, then one row per drawer title. Row clicks go to the
 * listener given to setUp.
 */
public class FragmentNavigationDrawer extends Fragment {

    /**
     * Set in onCreateView and filled in setUp; null until the view exists.
     */
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.navigation_drawer, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return layout;
    }

    /**
     * Fills the drawer list and lets the toolbar's navigation button open and close the drawer
     * held in the view fragmentId.
     */
    public void setUp(int fragmentId, final DrawerLayout drawerLayout, Toolbar toolbar, CustomClickListener clickListener) {
        // This is the view the DrawerLayout opens and closes, found in the activity rather than in
        // this fragment's layout.
        final View containerView = getActivity().findViewById(fragmentId);
        ArrayList<NavigationDrawerItems> items = new ArrayList<>();
        for (String title : getResources().getStringArray(R.array.nav_drawer_titles)) {
            items.add(new NavigationDrawerItems(title));
        }
        recyclerView.setAdapter(new NavigationDrawerRecyclerAdapter(getActivity(), items, clickListener));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on each tap: an open drawer closes and a closed one opens.
                if (drawerLayout.isDrawerOpen(containerView)) {
                    drawerLayout.closeDrawer(containerView);
                } else {
                    drawerLayout.openDrawer(containerView);
                }
            }
        });
    }
}
