/*
 * Sets up a member screen under a "Members" toolbar, with a two-page ViewPager and a row of tabs
 * above it. The pager gets its adapter before setViewPager is called, because SlidingTabLayout
 * reads the adapter at that moment and builds one tab per page from its titles.
 */
package com.fenlalio.android;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.fenlalio.android.adapters.FragmentAdapterActionBarHide;
import com.fenlalio.android.customviews.SlidingTabLayout;
import com.fenlalio.android.utils.CommonUtils;

/**
 * Members in two tabs: the Working Committee (FragmentWC) and the Members (FragmentMembers).
 */
public class MemberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity);
        CommonUtils.setUpToolbar(this, "Members");

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Page 0 is FragmentWC, page 1 FragmentMembers; the titles give the page count.
        viewPager.setAdapter(new FragmentAdapterActionBarHide(getSupportFragmentManager(),
                new String[]{"Working Committee", "Members"}));
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // Must precede setViewPager, since the tabs are inflated from this layout while the strip
        // is populated.
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.colorWhite));
        // Also read while the tabs are built, so it must precede setViewPager; each tab then gets
        // weight 1, and the two tabs split the width in half.
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the home press as handled, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
