/*
 * Pager listener that drives the plugin dots: any scroll state change cancels the pending hide, a
 * drag shows the dots at most once per 2000 ms, and coming to rest schedules a hide 2000 ms later.
 * Selecting a page enlarges its dot, shrinks the others and saves the index that initViews
 * restores.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.support.v4.view.ViewPager;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.RecyclingImageView;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	private long lastTapTime;
	
	final LockScreenLayout layout;

	PageChangeListener(LockScreenLayout layout){
		this.layout = layout;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		long currentTime = System.currentTimeMillis();
		layout.autoHideHandler.removeMessages(AutoHideHandler.MSG_HIDE_DOTS);
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			// lastTapTime starts at 0, so the first drag always shows the dots.
			if ((currentTime - lastTapTime) > 2000) {
				lastTapTime = currentTime;
				layout.showDotLayout();
			}
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			layout.autoHideHandler.sendEmptyMessageDelayed(AutoHideHandler.MSG_HIDE_DOTS, 2000);
		}
	}

	@Override
	public void onPageSelected(int postion) {
		// Any exception, such as a dot that is not a RecyclingImageView, is swallowed, and the
		// index is then not saved.
		try {
			for (int i = 0; i < layout.dotLayout.getChildCount(); i++) {
				if (i == postion) {
					((RecyclingImageView) layout.dotLayout.getChildAt(i)).setImageResource(R.drawable.dot_plugin_big);
				} else {
					((RecyclingImageView) layout.dotLayout.getChildAt(i)).setImageResource(R.drawable.dot_plugin_small);
				}
			}
			layout.prefs.putInt("SCREEN_TOP_CONTENT_INDEX", postion);
		} catch (Exception ex) {

		}
	}
}
