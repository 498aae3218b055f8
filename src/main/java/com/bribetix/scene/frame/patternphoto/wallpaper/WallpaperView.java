/*
 * Callbacks a page loader uses to deliver a page of wallpapers, a failure, or the end of the data.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.util.SparseArray;

public interface WallpaperView {
	void onLoaded(SparseArray<WallpaperItem> wallpapers);

	void onError();

	void onNoMore();
}
