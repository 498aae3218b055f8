package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Context;

import com.bribetix.scene.frame.patternphoto.support.FileCleaner;

/**
 * Moves "background_" files from the small download folder into the private small background
 * folder. Errors are ignored.
 */
final class SmallDownloadCleanTask implements Runnable {

	final Context context;

	SmallDownloadCleanTask(Context context) {
		this.context = context;
	}

	public void run() {
		try {
			FileCleaner.moveFiles(FileUtils.getSmallDownloadDir(this.context), FileUtils.getSmallBackgroundDir(this.context), "background_");
		} catch (Exception e) {}
	}
}
