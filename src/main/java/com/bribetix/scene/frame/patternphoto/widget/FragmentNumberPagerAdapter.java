package com.bribetix.scene.frame.patternphoto.widget;

import java.util.ArrayList;

/**
 * The page count comes from titles, so fragments needs at least titles.length entries, or
 * getItem(position) throws.
 */
public class FragmentNumberPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private ArrayList fragments;
	private int[] titles;

	public FragmentNumberPagerAdapter(android.support.v4.app.FragmentManager fm,
			ArrayList fragments, int[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		return (android.support.v4.app.Fragment) fragments.get(position);
	}

	// Page title is the number at this position, cycling through the titles
	@Override
	public CharSequence getPageTitle(int position) {
		// Worked example with titles {1,2,3} and position 4, which gives "2". An empty titles
		// array would throw ArithmeticException here.
		int pos = (position) % titles.length;
		return String.valueOf(titles[pos]);
	}

	@Override
	public int getCount() {
		return titles.length;
	}
}
