package com.fenlalio.android.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenlalio.android.R;

/**
 * A FrameLayout that shows one of several states: its content, or a loading, empty or error
 * view. The state views are the children with ids loading_view_layout, empty_view_layout and
 * error_view_layout; every other child counts as content. Hidden children are set to GONE but
 * stay in the hierarchy.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR, WRONG
    }

    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewState(ViewState state) {
        viewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            updateVisibility(getChildAt(i));
        }
    }

    // Every child, including the ones added while inflating, starts out matching the state.
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateVisibility(child);
    }

    private void updateVisibility(View child) {
        child.setVisibility(isShownIn(child, viewState) ? View.VISIBLE : View.GONE);
    }

    private static boolean isShownIn(View child, ViewState state) {
        int id = child.getId();
        if (id == R.id.loading_view_layout) {
            return state == ViewState.LOADING;
        } else if (id == R.id.empty_view_layout) {
            return state == ViewState.EMPTY;
        } else if (id == R.id.error_view_layout) {
            // WRONG reuses the error view; only its message differs.
            return state == ViewState.ERROR || state == ViewState.WRONG;
        }
        return state == ViewState.CONTENT;
    }
}
