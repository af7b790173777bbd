package com.fenlalio.android.customviews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for a RecyclerView placed inside a ScrollView. The RecyclerView does not
 * scroll vertically itself, so the outer ScrollView takes the scroll and the wrap_content
 * RecyclerView lays out all of its rows.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
