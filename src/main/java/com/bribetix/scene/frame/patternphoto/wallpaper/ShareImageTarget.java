package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide target that asks for the bitmap at the given width and height and passes it with its
 * imageUrl to WallpaperDetailActivity.shareBitmap; load failure is not overridden here, so a
 * failed load shares nothing.
 */
class ShareImageTarget extends SimpleTarget<Bitmap> {

	final WallpaperDetailActivity activity;
	final String imageUrl;

	ShareImageTarget(WallpaperDetailActivity activity, int width, int height, String imageUrl) {
		super(width, height);
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
		activity.shareBitmap(imageUrl, bitmap);
	}
}
