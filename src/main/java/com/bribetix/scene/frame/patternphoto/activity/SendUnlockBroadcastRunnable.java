package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.support.Constants;

class SendUnlockBroadcastRunnable implements Runnable {

	final MainActivity activity;

	SendUnlockBroadcastRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void run() {

		Intent i = new Intent(Constants.ACTION_PREVIEW_LOCKER_GRID);
		i.putExtra("unlockAnswer", activity.localPrefs.getSecurityAnswer());
		i.putExtra("unlockPosition", activity.localPrefs.getQuestionIndex());
		i.setPackage(activity.getPackageName());
		activity.sendBroadcast(i);
	}
}
