/*
 * Runnable that hands the directory from FileUtils.getExternalOrCacheDir for catchDir to
 * FileCleaner.deleteDirectory; FileUtils.cleanCaches starts it on its own thread, and any
 * exception it raises is dropped.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Context;

import com.bribetix.scene.frame.patternphoto.support.FileCleaner;

final class CatchCleanTask implements Runnable {

	final Context context;

	CatchCleanTask(Context context) {
		this.context = context;
	}

	public void run() {
		try {
			FileCleaner.deleteDirectory(FileUtils.getExternalOrCacheDir(this.context, FileUtils.catchDir));
		} catch (Exception e) {}
	}
}
