/*
 * Hosts a "Projects" screen whose toolbar has a back arrow and whose ViewPager shows three year
 * tabs, 2015, 2014 and 2013, each page a FragmentProjects given a "year" argument. initialize
 * installs ProjectsFragmentAdapter on the pager and binds a SlidingTabLayout to it.
 * ProjectsFragmentPagerAdapter is a second adapter that keeps three prebuilt fragments and writes
 * the year into the activity's arguments Bundle. Both adapters list the years in the same order.
 * Back from any tab but the first returns to the first tab, and only from there leaves the
 * activity.
 */
package com.fenlalio.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.fenlalio.android.customviews.SlidingTabLayout;
import com.fenlalio.android.fragment.FragmentProjects;

public class ProjectActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private ProjectsFragmentAdapter mProjectsFragmentAdapter;
    /**
     * Created in onCreate, so ProjectsFragmentPagerAdapter.getItem needs onCreate to have run
     * first.
     */
    private Bundle arguments;

    /**
     * The tab view, indicator colour and even spacing are set before setViewPager hands the pager
     * to the tab layout.
     */
    private void initialize() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        mProjectsFragmentAdapter =
                new ProjectsFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mProjectsFragmentAdapter);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.colorWhite));
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Uses a custom back icon as the up indicator and hides the built-in title; the text goes
        // into the toolbar_title view instead.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Projects");
        // This shared Bundle is written only by ProjectsFragmentPagerAdapter.
        arguments = new Bundle();
        // Called after setContentView, so the pager and tab views exist, and after arguments is
        // created.
        initialize();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Up goes through onBackPressed, so it also returns to the first tab before leaving.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public class ProjectsFragmentPagerAdapter extends FragmentPagerAdapter {

        Fragment fragment;
        /**
         * Titles must stay in the same order as the years written in getItem.
         */
        String[] title = {"2015", "2014", "2013"};

        /**
         * Three instances built with the adapter; getItem hands these back instead of creating new
         * ones, and getCount is this array's length.
         */
        Fragment[] fragList = {
                new FragmentProjects(),
                new FragmentProjects(),
                new FragmentProjects(),

        };

        public ProjectsFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives "2015", 1 gives "2014", and any other position falls through to
            // "2013".
            switch (position) {
                case 0:
                    arguments.putString("year", "2015");
                    break;
                case 1:
                    arguments.putString("year", "2014");
                    break;
                default:
                    arguments.putString("year", "2013");
                    break;
            }
            Log.d("oki", "case: " + position);
            fragList[position].setArguments(arguments);

            return fragList[position];
        }

        @Override
        public int getCount() {
            return fragList.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    /**
     * The adapter actually installed in initialize; createItem builds a new FragmentProjects with
     * its own Bundle for each position.
     */
    public class ProjectsFragmentAdapter extends CacheFragmentStatePagerAdapter {

        Fragment fragment;
        String[] titleList = {"2015", "2014", "2013"};

        public ProjectsFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {
            Fragment fragment;
            // Same mapping as the other adapter; for example position 1 yields a fragment whose
            // Bundle holds year "2014".
            switch (position) {
                case 0:
                    fragment = new FragmentProjects();
                    Bundle args1 = new Bundle();
                    args1.putString("year", "2015");
                    fragment.setArguments(args1);
                    break;
                case 1:
                    fragment = new FragmentProjects();
                    Bundle args2 = new Bundle();
                    args2.putString("year", "2014");
                    fragment.setArguments(args2);
                    break;
                default:
                    fragment = new FragmentProjects();
                    Bundle args = new Bundle();
                    args.putString("year", "2013");
                    fragment.setArguments(args);
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Three pages; the titles here and the years in createItem must stay aligned by
            // position.
            return titleList.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titleList[position];
        }
    }

    @Override
    public void onBackPressed() {
        // On the "2013" tab (index 2), the first back press jumps to index 0 and a second one runs
        // the default handling.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

}
