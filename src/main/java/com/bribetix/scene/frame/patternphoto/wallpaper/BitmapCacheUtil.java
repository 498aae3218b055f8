/*
 * Resolves the shared bitmap cache directory under the app's cache dir, creating it on demand.
 * Clearing empties both the in-memory WallpaperCache and the BitmapUtils disk cache rooted in that
 * directory.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

import java.io.File;

public class BitmapCacheUtil {
	public static String getCachePath(Context context) {
		return ensureCacheDir(context, "xutils_bitmaputils");
	}

	/**
	 * A null name falls back to the same directory getCachePath uses, and the path string is
	 * returned whether or not mkdirs succeeded.
	 */
	private static String ensureCacheDir(Context context, String name) {
		if (name == null) {
			name = "xutils_bitmaputils";
		}
		String cacheDirPath = context.getCacheDir().getAbsolutePath()
				+ File.separator + name;
		File dir = new File(cacheDirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return cacheDirPath;
	}

	public static void clearCache(Context context) {
		try {
			WallpaperCache.getInstance().clear();
			new BitmapUtils(context, BitmapCacheUtil.getCachePath(context)).clearCache();
		} catch (Exception e) {
		}
	}
}
