/*
 * Calls showUnkillerDialog on the given MainActivity when run, so the dialog can be posted.
 */
package com.bribetix.scene.frame.patternphoto.activity;

class UnkillerDialogRunnable implements Runnable {

	final MainActivity activity;

	UnkillerDialogRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void run() {
		activity.showUnkillerDialog();
	}
}
