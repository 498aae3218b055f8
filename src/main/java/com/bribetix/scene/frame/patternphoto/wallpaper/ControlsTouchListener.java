/*
 * Turns a tap into a toggle of the local activity's control overlay: ACTION_DOWN sets touchState
 * to 1, and ACTION_UP toggles only if it is still 1, because
 * WallpaperLocalPageListener.onPageScrolled sets it to 2 as soon as the pager moves.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.view.MotionEvent;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.wallpaper.view.WallPaperAnimationView;

class ControlsTouchListener implements View.OnTouchListener {

	final WallpaperLocalActivity activity;

	ControlsTouchListener(WallpaperLocalActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.activity.touchState = 1;
				break;
			case MotionEvent.ACTION_UP:
				if (this.activity.touchState == 1) {
					if (WallPaperAnimationView.showing) {
						this.activity.animationView.hide(false);
						break;
					}
					this.activity.animationView.show(true);
					break;
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the ViewPager still receives it and can
		// scroll.
		return false;
	}
}
