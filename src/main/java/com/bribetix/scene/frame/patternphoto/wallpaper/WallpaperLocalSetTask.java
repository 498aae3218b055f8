/*
 * AsyncTask that applies the wallpaper at the activity's current position in the background, then
 * dismisses the progress dialog, returns the position as a RESULT_OK result, closes the activity
 * and shows a toast.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.ToastUtil;

class WallpaperLocalSetTask extends AsyncTask<Void, Void, Void> {

	final WallpaperLocalActivity activity;

	WallpaperLocalSetTask(WallpaperLocalActivity activity) {
		this.activity = activity;
	}

	protected Void doInBackground(Void... voids) {
		return applyWallpaper(voids);
	}

	protected void onPostExecute(Void void_) {
		onWallpaperApplied(void_);
	}

	protected Void applyWallpaper(Void... params) {
		try {
			// substring(22) strips the "file:///android_asset/" prefix of the default wallpaper
			ImageStore.applyWallpaper(this.activity.position >= 1 ? this.activity.imagePaths.get(this.activity.position)
					: this.activity.imageUris.get(this.activity.position).substring(22));
			// Position 0 reads imageUris and positions from 1 read imagePaths, so both lists must
			// share the same index order.
			ImageStore.notifyWallpaperChanged(LockerApplication.getInstance());
		} catch (Exception e) {}
		// An exception is dropped, so onPostExecute runs the same steps whether or not applying
		// succeeded.
		return null;
	}

	protected void onWallpaperApplied(Void void_) {
		super.onPostExecute(void_);
		this.activity.progressDialog.dismiss();
		// The caller receives the applied index under the "position" extra.
		Intent data = new Intent();
		data.putExtra("position", this.activity.position);
		this.activity.setResult(Activity.RESULT_OK, data);
		this.activity.finish();
		ToastUtil.showToast(this.activity, R.string.set_wallpaper);
	}
}
