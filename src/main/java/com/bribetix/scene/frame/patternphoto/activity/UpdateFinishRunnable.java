package com.bribetix.scene.frame.patternphoto.activity;

class UpdateFinishRunnable implements Runnable {

	final UpdateActivity activity;

	UpdateFinishRunnable(UpdateActivity updateActivity) {
		activity = updateActivity;
	}

	public void run() {
		activity.finish();
	}
}
