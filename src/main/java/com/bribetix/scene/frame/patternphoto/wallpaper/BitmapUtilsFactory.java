package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.a_2;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

public class BitmapUtilsFactory {
	public static a_2 createBitmapUtils(Context context, int threadSize) {
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		float density = ScreenConfig.getInstance().density;
		if (density > 2) {
			config = Bitmap.Config.RGB_565;
		}
		a_2 bitmapUtils = new a_2(context,
				BitmapCacheUtil.getCachePath(context));
		bitmapUtils.a(config);
		bitmapUtils.c(true);
		bitmapUtils.b(true);
		bitmapUtils.a(true);
		com.lidroid.xutils.c.i executor = null;
		if (threadSize > 0) {
			executor = new com.lidroid.xutils.c.i(threadSize);
		}
		bitmapUtils.a(executor);
		return bitmapUtils;
	}
}
