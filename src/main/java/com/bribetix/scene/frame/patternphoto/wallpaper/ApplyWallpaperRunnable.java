/*
 * Decodes the selected wallpaper into a bitmap and hands it to ImageStore, which caches it,
 * announces the change and refreshes the lock background. It then recycles the bitmap and, if
 * asked, closes the fragment's activity. WallpaperLocalFragment.applyAndFinish posts it to
 * LockerApplication.bitmapLoaderHandler. It reads the fragment's settings and wallpaperPaths when
 * it runs, so those must still hold the selection at that point.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.BitmapCache;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

class ApplyWallpaperRunnable implements Runnable {
	final WallpaperLocalFragment fragment;
	final boolean finishActivity;

	ApplyWallpaperRunnable(WallpaperLocalFragment fragment, boolean finishActivity) {
		this.fragment = fragment;
		this.finishActivity = finishActivity;
	}

	@Override
	public void run() {
		Bitmap dst = null;
		try {
			// Index 1 and above decodes the file at ImageStore's wallpaper path, sampled to the
			// screen size. Index 0 or below reads the asset named by that list entry.
			if (fragment.settings.backgroundIndex >= 1) {
				dst = BitmapCache.decodeSampledFile(null, ImageStore
						.getWallpaperPath(LockerApplication.getInstance()),
						ScreenConfig.getInstance().screenWidth,
						ScreenConfig.getInstance().screenHeight);
			} else {
				// built-in wallpapers are opened from the assets after dropping the path prefix
				String filename = fragment.wallpaperPaths
						.get(fragment.settings.backgroundIndex).substring(22);
				dst = BitmapFactory.decodeStream(LockerApplication
						.getInstance().getAssets().open(filename));
			}
			// These three calls run only if decoding did not throw; a null result from
			// decodeStream still reaches them.
			ImageStore.cacheWallpaper(fragment.activity, dst);
			ImageStore.notifyWallpaperChanged(fragment.activity);
			ImageStore.refreshLockBackground(fragment.activity);
		} catch (Exception e) {

		} catch (OutOfMemoryError e) {

		} finally {
			// Runs after success or failure, so the bitmap is released and the activity can be
			// closed even when loading failed.
			if (dst != null && !dst.isRecycled()) {
				dst.recycle();
				System.gc();
			}
			if (finishActivity)
				fragment.activity.finish();
		}

	}
}
