package com.bribetix.scene.frame.patternphoto.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The lock service's receiver for the app's lock actions and the clock broadcasts.
 */
class LockActionReceiver extends BroadcastReceiver {

	final LockScreenService service;

	LockActionReceiver(LockScreenService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.handleAction(intent);
	}
}
