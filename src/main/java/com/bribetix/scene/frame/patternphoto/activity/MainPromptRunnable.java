package com.bribetix.scene.frame.patternphoto.activity;

import com.bribetix.scene.frame.patternphoto.support.DeviceInfo;

class MainPromptRunnable implements Runnable {

	final MainActivity activity;

	MainPromptRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void run() {
		DeviceInfo.showPrompt(activity, 1);
	}
}
