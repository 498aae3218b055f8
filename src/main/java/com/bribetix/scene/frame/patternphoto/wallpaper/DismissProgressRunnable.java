/*
 * Posted by ShareRunnable to LockerApplication.bitmapLoaderHandler once the share image is saved;
 * it dismisses the detail activity's progress dialog.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

class DismissProgressRunnable implements Runnable {

	final ShareRunnable shareRunnable;

	DismissProgressRunnable(ShareRunnable shareRunnable) {
		this.shareRunnable = shareRunnable;
	}

	public void run() {
		this.shareRunnable.activity.progressDialog.dismiss();
	}
}
