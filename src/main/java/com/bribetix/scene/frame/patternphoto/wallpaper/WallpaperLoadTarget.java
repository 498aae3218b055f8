/*
 * Glide target that, once the full bitmap is ready, starts a WallpaperSaveTask with the stored
 * item, flag and paths, and shows a toast when the load fails.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bribetix.scene.frame.grid.R;

class WallpaperLoadTarget extends SimpleTarget<Bitmap> {

	final WallpaperDetailActivity activity;
	final WallpaperItem wallpaper;
	final boolean setAsWallpaper;
	final String fileName;
	final String thumbName;

	WallpaperLoadTarget(WallpaperDetailActivity activity, WallpaperItem wallpaper, boolean setAsWallpaper,
			String fileName, String thumbName) {
		this.activity = activity;
		this.wallpaper = wallpaper;
		this.setAsWallpaper = setAsWallpaper;
		this.fileName = fileName;
		this.thumbName = thumbName;
	}

	@Override
	public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
		// The task is stored on the activity before it starts, so the activity holds a handle to
		// the running save.
		this.activity.saveTask = new WallpaperSaveTask(this.activity, this.wallpaper, this.setAsWallpaper, this.fileName, this.thumbName);
		// THREAD_POOL_EXECUTOR lets the save run alongside other AsyncTasks instead of queuing
		// behind them on the default serial executor.
		this.activity.saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[] { bitmap });
	}

	@Override
	public void onLoadFailed(Exception exception, Drawable drawable) {
		super.onLoadFailed(exception, drawable);
		Toast.makeText(this.activity, R.string.wallpaper_load_error, Toast.LENGTH_SHORT).show();
	}
}
