package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.graphics.Bitmap;

/**
 * Told by ShuffleWallpaperLayout about the wallpaper it found: first the bitmap, then the start
 * of its preview.
 */
public interface WallpaperCallback {
	void onWallpaperLoaded(Bitmap bitmap);

	void onPreviewStart();
}
