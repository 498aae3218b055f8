package com.bribetix.scene.frame.patternphoto.lockscreen;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the lock screen's plugin pager. It shows the views of the list it was given, so
 * changes to that list show after notifyDataSetChanged.
 */
public class PluginPagerAdapter extends PagerAdapter {

	private final ArrayList pages;

	public PluginPagerAdapter(ArrayList pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
