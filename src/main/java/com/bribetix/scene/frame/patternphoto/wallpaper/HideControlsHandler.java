package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.os.Handler;
import android.os.Message;

import com.bribetix.scene.frame.patternphoto.wallpaper.view.WallPaperAnimationView;

class HideControlsHandler extends Handler {
	final WallpaperDetailActivity activity;

	HideControlsHandler(WallpaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only message 2 is handled. Controls are hidden only while
		// WallPaperAnimationView.showing is set; otherwise the message has no effect.
		switch (msg.what) {
		case 2:
			if (WallPaperAnimationView.showing)
				this.activity.controller.hide(false);
			break;
		}
	}
}
