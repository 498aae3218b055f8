/*
 * Runnable that hands the background directory, the download directory and the "background_"
 * prefix to FileCleaner.moveFiles in that order; SmallDownloadCleanTask passes its pair the other
 * way round, and exceptions are dropped.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Context;

import com.bribetix.scene.frame.patternphoto.support.FileCleaner;

final class DownloadCleanTask implements Runnable {

	final Context context;

	DownloadCleanTask(Context context) {
		this.context = context;
	}

	public void run() {
		try {
			FileCleaner.moveFiles(FileUtils.getBackgroundDir(this.context), FileUtils.getDownloadDir(this.context), "background_");
		} catch (Exception e) {}
	}
}
