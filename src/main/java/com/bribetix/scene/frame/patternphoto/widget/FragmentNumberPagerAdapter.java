package com.bribetix.scene.frame.patternphoto.widget;

import java.util.ArrayList;

/**
 * The page count comes from titles, so fragments needs at least titles.length entries, or
 * a(position) throws.
 */
public class FragmentNumberPagerAdapter extends android.support.v4.b.ad {
	private ArrayList fragments;
	private int[] titles;

	public FragmentNumberPagerAdapter(android.support.v4.b.u fm,
			ArrayList fragments, int[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public android.support.v4.b.m a(int position) {
		return (android.support.v4.b.m) fragments.get(position);
	}

	// Page title is the number at this position, cycling through the titles
	@Override
	public CharSequence c(int position) {
		// Worked example with titles {1,2,3} and position 4, which gives "2". An empty titles
		// array would throw ArithmeticException here.
		int pos = (position) % titles.length;
		return String.valueOf(titles[pos]);
	}

	@Override
	public int b() {
		return titles.length;
	}
}
