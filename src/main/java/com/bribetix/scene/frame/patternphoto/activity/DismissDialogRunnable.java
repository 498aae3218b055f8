package com.bribetix.scene.frame.patternphoto.activity;

class DismissDialogRunnable implements Runnable {

	final MainActivity activity;

	DismissDialogRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void run() {
		if (activity.promptDialog.isShowing()) {
			activity.promptDialog.dismiss();
		}
	}
}
