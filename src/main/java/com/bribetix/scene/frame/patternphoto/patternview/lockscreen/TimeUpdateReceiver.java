/*
 * Receiver for the app's update_time broadcast that passes the intent's update_time string to the
 * calendar plugin when that plugin exists; LockScreenLayout registers and unregisters it.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeUpdateReceiver extends BroadcastReceiver{
	
	final LockScreenLayout layout;

	TimeUpdateReceiver(LockScreenLayout layout){
		this.layout = layout;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (layout.pluginView != null) {
			layout.pluginView.updateTime(intent.getStringExtra("update_time"));
		}
	}
}
