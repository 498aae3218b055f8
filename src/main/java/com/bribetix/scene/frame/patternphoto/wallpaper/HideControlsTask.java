/*
 * Runnable that hides the detail activity's controls when run, without checking
 * WallPaperAnimationView.showing first.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

class HideControlsTask implements Runnable {
	final WallpaperDetailActivity activity;

	HideControlsTask(WallpaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.controller.hide(false);
	}
}
