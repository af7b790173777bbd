/*
 * Gives a view pager its pages from a title array: index 0 creates a FragmentWC and every other
 * index a FragmentMembers, while the page count and titles come from the array. If setScrollY was
 * last given a positive value, each page created afterwards gets an int argument "argument" = 1.
 */
package com.fenlalio.android.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.fenlalio.android.fragment.FragmentMembers;
import com.fenlalio.android.fragment.FragmentWC;

public class FragmentAdapterActionBarHide extends
		CacheFragmentStatePagerAdapter {
	Fragment fragment;
	private int mScrollY;

	String[] titleList;

	public FragmentAdapterActionBarHide(FragmentManager fm, String[] array) {
		super(fm);
		this.titleList = array;
	}

	/**
	 * Read only in createItem, so only pages created after this call see the new value.
	 */
	public void setScrollY(int scrollY) {
		mScrollY = scrollY;
	}

	@Override
	protected Fragment createItem(int position) {
		Fragment f;
		// Any index other than 0 creates a FragmentMembers, so arrays of three or more titles get
		// more than one members page.
		switch (position) {
			case 0:
				f = new FragmentWC();
				if (mScrollY > 0) {
					final Bundle args = new Bundle();
					args.putInt("argument", 1);
					f.setArguments(args);
				}
				break;

			default:
				f = new FragmentMembers();
				if (mScrollY > 0) {
					final Bundle args = new Bundle();
					args.putInt("argument", 1);
					f.setArguments(args);
				}
				break;
		}
		return f;
	}

	@Override
	public int getCount() {
		return titleList.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titleList[position];
	}

}
