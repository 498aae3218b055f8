/*
 * Tracks the detail pager. The selected page updates currentPage and the indicator, any scrolling
 * sets touchState 2 so it is not read as a tap, and settling restarts the hide timer.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final WallpaperDetailActivity activity;

	PageChangeListener(WallpaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		this.activity.currentPage = position;
		this.activity.updateIndicator(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.activity.touchState = 2;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			this.activity.hideHandler.removeMessages(2);
			// Pending message 2 is removed first, so only one hide is queued, 3000 ms after the
			// last settle.
			this.activity.hideHandler.sendEmptyMessageDelayed(2, 3000L);
		}
	}
}
