/*
 * AsyncTask that writes a loaded bitmap and its thumbnail to disk, optionally applies the saved
 * file as wallpaper, then updates the detail activity on the UI thread. With setAsWallpaper it
 * reports the thumbnail path and closes the screen; otherwise it marks the item downloaded,
 * reports the path and shows a toast.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.ToastUtil;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

@SuppressLint("StaticFieldLeak") class WallpaperSaveTask extends AsyncTask<Bitmap, Void, Void> {

	final WallpaperDetailActivity activity;
	private WallpaperItem wallpaper;
	private boolean setAsWallpaper;
	private String filePath;
	private String thumbPath;

	protected Void doInBackground(Bitmap... bitmaps) {
		return saveImage(bitmaps);
	}

	protected void onPostExecute(Void void_) {
		onSaveFinished(void_);
	}

	public WallpaperSaveTask(WallpaperDetailActivity activity, WallpaperItem wallpaperItem, Boolean setAsWallpaper, String filePath,
			String thumbPath) {
		this.activity = activity;
		this.wallpaper = wallpaperItem;
		// The Boolean parameter is unboxed here, so a null would throw; WallpaperLoadTarget passes
		// a primitive, so from there it is never null.
		this.setAsWallpaper = setAsWallpaper;
		this.filePath = filePath;
		this.thumbPath = thumbPath;
	}

	protected Void saveImage(Bitmap... bitmaps) {
		if (this.wallpaper != null) {
			ScreenConfig screenConfig = ScreenConfig.getInstance();
			Bitmap bitmap = bitmaps[0];
			// saveThumbnail receives filePath, so the full image is written first; a 1080 by 1920
			// screen gives a 216 by 384 thumbnail.
			ImageStore.saveBitmap(this.filePath, bitmap, screenConfig.screenWidth, screenConfig.screenHeight);
			ImageStore.saveThumbnail(this.filePath, this.thumbPath, screenConfig.screenWidth / 5, screenConfig.screenHeight / 5);
		}
		// Without a wallpaper item nothing is saved, so applying then uses whatever already sits
		// at filePath.
		if (this.setAsWallpaper) {
			ImageStore.applyWallpaper(this.filePath);
			ImageStore.notifyWallpaperChanged(LockerApplication.getInstance());
		}
		return null;
	}

	protected void onSaveFinished(Void void_) {
		super.onPostExecute(void_);
		this.activity.progressDialog.dismiss();
		if (this.wallpaper != null) {
			// Download bookkeeping runs only for a real item: the button is hidden and the record
			// url is reported.
			this.activity.downloadButton.setVisibility(View.INVISIBLE);
			this.activity.recordDownload(this.wallpaper.downloadRecordUrl);
		}
		if (this.setAsWallpaper) {
			this.activity.onWallpaperApplied(this.thumbPath);
			this.activity.closeAfterApply();
			return;
		}
		this.activity.markDownloaded(this.wallpaper);
		this.activity.onWallpaperDownloaded(this.thumbPath);
		ToastUtil.showToast(this.activity.getApplicationContext(), R.string.wallpaper_download_succeed);
	}
}
