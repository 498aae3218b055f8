package com.bribetix.scene.frame.patternphoto.lockscreen;

import android.graphics.Bitmap;

/**
 * One message shown on the lock screen: a notification of another app, or the row that offers
 * message preview (packageName "set.message").
 */
public class LockMessage {
	public String title;
	public String content;
	public String packageName;
	/**
	 * When the message was posted, in milliseconds.
	 */
	public long time;
	/**
	 * The notification's own picture, or null; the row then shows the app icon.
	 */
	public Bitmap largeIcon;

	public LockMessage(String title, String content, String packageName, long time) {
		this.title = title;
		this.content = content;
		this.packageName = packageName;
		this.time = time;
	}
}
