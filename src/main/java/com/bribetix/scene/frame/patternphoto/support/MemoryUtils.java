package com.bribetix.scene.frame.patternphoto.support;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory figures of the device.
 */
public class MemoryUtils {

	/**
	 * The share of the device's memory in use, 0 to 100.
	 */
	public static int getUsedPercent(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		if (info.totalMem <= 0) {
			return 0;
		}
		return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
	}
}
