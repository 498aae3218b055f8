/*
 * Handler for the local activity; message 2, queued by WallpaperLocalPageListener 3000 ms after
 * the pager goes idle, hides the controls if they are showing, and every other message is ignored.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.os.Handler;
import android.os.Message;

import com.bribetix.scene.frame.patternphoto.wallpaper.view.WallPaperAnimationView;

class WallpaperLocalHandler extends Handler {

	final WallpaperLocalActivity activity;

	WallpaperLocalHandler(WallpaperLocalActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 2:
				if (WallPaperAnimationView.showing) {
					this.activity.animationView.hide(false);
					return;
				}
				return;
			default:
				return;
		}
	}
}
