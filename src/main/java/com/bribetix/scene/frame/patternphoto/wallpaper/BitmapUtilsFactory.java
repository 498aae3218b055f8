/*
 * Builds a BitmapUtils that caches in BitmapCacheUtil's directory, picks its pixel format from
 * screen density, and runs on an executor sized by the caller.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

public class BitmapUtilsFactory {
	public static BitmapUtils createBitmapUtils(Context context, int threadSize) {
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		float density = ScreenConfig.getInstance().density;
		// Above density 2, RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4; for example,
		// density 3.0 gets 565 while 2.0 keeps ARGB_8888.
		if (density > 2) {
			config = Bitmap.Config.RGB_565;
		}
		BitmapUtils bitmapUtils = new BitmapUtils(context,
				BitmapCacheUtil.getCachePath(context));
		bitmapUtils.configDefaultBitmapConfig(config);
		bitmapUtils.c(true);
		bitmapUtils.b(true);
		bitmapUtils.a(true);
		// A threadSize of zero or less passes a null executor to BitmapUtils.
		com.lidroid.xutils.task.PriorityExecutor executor = null;
		if (threadSize > 0) {
			executor = new com.lidroid.xutils.task.PriorityExecutor(threadSize);
		}
		bitmapUtils.a(executor);
		return bitmapUtils;
	}
}
