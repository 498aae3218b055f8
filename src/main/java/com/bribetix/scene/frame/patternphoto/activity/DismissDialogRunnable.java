package com.bribetix.scene.frame.patternphoto.activity;

class DismissDialogRunnable implements Runnable {

	final MainActivity activity;

	DismissDialogRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void run() {
		if (activity.warnPopup.isShowing()) {
			activity.warnPopup.dismiss();
		}
	}
}
