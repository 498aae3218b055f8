/*
 * Glide target for one detail page: on success it shows the bitmap, hides the page's progress
 * wheel and enables the activity's set, share and download buttons; on failure it tints the image
 * background, hides the wheel and shows a toast.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.ztui.materialdesign.ProgressWheel;

class DetailImageTarget extends BitmapImageViewTarget {

	final DetailPagerAdapter adapter;
	final ProgressWheel progressWheel;
	final ImageView imageView;

	/**
	 * DetailPagerAdapter passes the same ImageView as both view and imageView.
	 */
	DetailImageTarget(DetailPagerAdapter adapter, ImageView view, ProgressWheel progressWheel, ImageView imageView) {
		super(view);
		this.adapter = adapter;
		this.progressWheel = progressWheel;
		this.imageView = imageView;
	}

	@Override
	public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
		// The superclass call puts the bitmap into the view before the buttons become usable.
		super.onResourceReady(bitmap, transition);
		this.progressWheel.setVisibility(View.GONE);
		this.adapter.activity.setWallpaperButton.setEnabled(true);
		this.adapter.activity.shareButton.setEnabled(true);
		this.adapter.activity.downloadButton.setEnabled(true);
	}

	@Override
	public void onLoadFailed(Exception exception, Drawable drawable) {
		super.onLoadFailed(exception, drawable);
		// The buttons are left as they were, so a failed page does not enable actions on an image
		// that never loaded.
		this.imageView.setBackgroundColor(this.adapter.activity.getResources().getColor(R.color.wallpaper_live_background));
		this.progressWheel.setVisibility(View.GONE);
		Toast.makeText(this.adapter.activity, R.string.wallpaper_load_error, Toast.LENGTH_SHORT).show();
	}
}
