package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.graphics.Bitmap;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ShareImageUtils;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;
import com.bribetix.scene.frame.patternphoto.widget.ShareUtils;

/**
 * Runnable that writes the bitmap as the share image, posts DismissProgressRunnable to
 * LockerApplication.bitmapLoaderHandler, then sends the file at ImageStore.getSharePath to the
 * chosen package.
 */
class ShareRunnable implements Runnable {

	final WallpaperDetailActivity activity;
	final Bitmap bitmap;
	final String packageName;

	ShareRunnable(WallpaperDetailActivity activity, Bitmap bitmap, String packageName) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.packageName = packageName;
	}

	public void run() {
		// Saving comes first so the file exists at the share path before any share call reads it.
		ShareImageUtils.saveShareImage(this.activity, ScreenConfig.getInstance(), this.bitmap);
		LockerApplication.bitmapLoaderHandler.post(new DismissProgressRunnable(this));
		String filePath = ImageStore.getSharePath(this.activity);
		// One hard-coded package name has its own share method; every other package goes through
		// shareToPackage.
		if ("com.tencent.mm".equals(this.packageName)) {
			ShareUtils.shareToWeChat(this.activity, filePath);
		} else {
			ShareUtils.shareToPackage(this.activity, this.packageName, filePath);
		}
	}
}
