package com.bribetix.scene.frame.patternphoto.service;

import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.bribetix.scene.frame.patternphoto.support.Constants;

/**
 * The notification listener the user lets in through the notification access settings
 * (ImageStore.isNotificationAccessGranted). Each notification another app posts goes to the lock
 * as ACTION_SHOW_APP_MESSAGE_GRID, which LockScreenService shows as a message row.
 */
public class AppMessageListenerService extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		if (getPackageName().equals(sbn.getPackageName())) {
			return;
		}
		Intent intent = new Intent(Constants.ACTION_SHOW_APP_MESSAGE_GRID).setPackage(getPackageName());
		intent.putExtra(Constants.EXTRA_NOTIFICATION_GRID, sbn.getNotification());
		intent.putExtra(Constants.EXTRA_NOTIFICATION_FROM_GRID, sbn.getPackageName());
		sendBroadcast(intent);
	}
}
