/*
 * Keeps WallpaperLocalActivity in step with its pager: it records the selected index, marks
 * touches as scrolls and schedules the auto-hide message.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.v4.view.ViewPager;

class WallpaperLocalPageListener implements ViewPager.OnPageChangeListener {

	final WallpaperLocalActivity activity;

	WallpaperLocalPageListener(WallpaperLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		// The index is stored before onPageChanged so the activity already sees the new position
		// there.
		this.activity.position = index;
		this.activity.onPageChanged(index);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Setting 2 stops ControlsTouchListener from treating the coming ACTION_UP as a tap.
		this.activity.touchState = 2;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The old message is removed so only one hide is pending, 3000 ms
		// after the latest idle.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			this.activity.handler.removeMessages(2);
			this.activity.handler.sendEmptyMessageDelayed(2, 3000);
		}
	}
}
