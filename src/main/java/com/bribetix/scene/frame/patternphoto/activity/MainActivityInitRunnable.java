package com.bribetix.scene.frame.patternphoto.activity;

class MainActivityInitRunnable implements Runnable {

	final MainActivity activity;

	MainActivityInitRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void run() {
		activity.showUnkillerDialog();
	}
}
