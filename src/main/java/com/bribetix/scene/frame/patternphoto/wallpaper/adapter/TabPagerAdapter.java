/*
 * Serves fragments and tab titles from the list and array given at construction. The count comes
 * from the list, so titles needs at least that many entries.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
	private List fragments;
	private String[] titles;

	public TabPagerAdapter(FragmentManager fm, List fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	/**
	 * Empties the caller's list itself, without notifying the pager.
	 */
	public void clearFragments() {
		if (fragments != null) {
			fragments.clear();
		}
	}
}
