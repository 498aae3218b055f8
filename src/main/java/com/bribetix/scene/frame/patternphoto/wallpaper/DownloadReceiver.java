/*
 * Handles WALLPAPER_DOWNLOAD_RECEIVE broadcasts for the local fragment. Mode 1, which is also the
 * default when the extra is absent, reloads the list and keeps the current selection by path. Mode
 * 2 applies the downloaded file named in the intent.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {
	final WallpaperLocalFragment fragment;

	DownloadReceiver(WallpaperLocalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int refreshMode = intent.getIntExtra("refresh_adapter", 1);
		if (refreshMode == 1) {
			// The current path is read before the list is refilled so findIndex can relocate it
			// afterwards.
			String filename = fragment.wallpaperPaths
					.get(fragment.settings.backgroundIndex);
			fragment.refreshWallpapers(filename);
		} else if (refreshMode == 2) {
			fragment.downloadFilename = intent.getStringExtra("download_filename");
			fragment.applyWallpaper(fragment.downloadFilename, false);
		}

	}
}
