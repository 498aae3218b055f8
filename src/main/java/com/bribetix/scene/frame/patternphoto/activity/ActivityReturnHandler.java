package com.bribetix.scene.frame.patternphoto.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bribetix.scene.frame.patternphoto.support.Constants;

import java.lang.ref.WeakReference;

class ActivityReturnHandler extends Handler {

	private final WeakReference activityRef;

	public ActivityReturnHandler(Activity activity) {

		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {

		if (activityRef.get() == null) {
			return;
		}

		switch (msg.what) {
		case 0:
			Intent i = new Intent((Context) activityRef.get(), MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra(Constants.EXTRA_NOTIFICATION_GRID, SplashActivity.sourceTag);
			((Activity) activityRef.get()).startActivity(i);
			((Activity) activityRef.get()).finish();
		}
	}
}
