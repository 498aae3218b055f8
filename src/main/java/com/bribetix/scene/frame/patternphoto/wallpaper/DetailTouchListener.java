/*
 * Turns a tap on the detail view into toggling its controls. It shares touchState with
 * PageChangeListener, which sets it to 2 while paging so that a swipe's ACTION_UP does not toggle.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.view.MotionEvent;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.wallpaper.view.WallPaperAnimationView;

class DetailTouchListener implements View.OnTouchListener {
	final WallpaperDetailActivity activity;

	DetailTouchListener(WallpaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Other actions leave touchState unchanged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.activity.touchState = 1;
			break;
		case MotionEvent.ACTION_UP:
			if (this.activity.touchState == 1) {
				if (WallPaperAnimationView.showing) {
					this.activity.controller.hide(false);
					break;
				}
				this.activity.controller.show(true);
			}
			break;
		}

		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
