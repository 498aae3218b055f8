package com.bribetix.scene.frame.patternphoto.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateHideReceiver extends BroadcastReceiver {

	final UpdateActivity activity;

	UpdateHideReceiver(UpdateActivity updateActivity) {
		super();
		activity = updateActivity;
	}

	public void onReceive(Context context, Intent intent) {
		if ("action.hide.dismissact".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
