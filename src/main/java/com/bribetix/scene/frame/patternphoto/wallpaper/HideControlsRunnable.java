/*
 * Hides the local activity's controls unconditionally, unlike WallpaperLocalHandler, which checks
 * WallPaperAnimationView.showing first.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

class HideControlsRunnable implements Runnable {

	final WallpaperLocalActivity activity;

	HideControlsRunnable(WallpaperLocalActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.animationView.hide(false);
	}
}
