package com.fenlalio.android.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page-change scroll animation can be slowed down by a factor. It swaps the
 * pager's private scroller for one that stretches every scroll duration.
 */
public class AutoScrollViewPager extends ViewPager {

    private double scrollDurationFactor = 1;
    private boolean scrollerReplaced;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes each page-change scroll take factor times as long as usual.
     */
    public void setScrollDurationFactor(double factor) {
        scrollDurationFactor = factor;
        if (!scrollerReplaced) {
            replaceScroller();
        }
    }

    private void replaceScroller() {
        Interpolator interpolator = null;
        try {
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            interpolator = (Interpolator) interpolatorField.get(null);
        } catch (Exception e) {
            // Without the pager's interpolator the scroller uses its default one.
        }
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy,
                            (int) (duration * scrollDurationFactor));
                }
            });
            scrollerReplaced = true;
        } catch (Exception e) {
            // The pager keeps its own scroller and normal speed.
        }
    }
}
