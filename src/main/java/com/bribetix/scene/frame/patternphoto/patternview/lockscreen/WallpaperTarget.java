package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide target that receives the shuffled wallpaper at the requested width and height.
 */
class WallpaperTarget extends SimpleTarget<Bitmap> {
    final ShuffleWallpaperLayout layout;

    public WallpaperTarget(ShuffleWallpaperLayout shuffleWallpaperLayout, int w, int h) {
        super(w, h);
        this.layout = shuffleWallpaperLayout;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // After a stop the result is ignored entirely. A null or recycled bitmap is not stored,
        // but onWallpaperReady still runs.
        if (!layout.stopped) {
            if (resource != null && !resource.isRecycled()) {
                layout.wallpaperBitmap = resource;
                if (layout.wallpaperCallback != null)
                    layout.wallpaperCallback.onWallpaperLoaded(resource);
            }
            layout.onWallpaperReady();
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // Failure is reported to the layout even after a stop, unlike onResourceReady.
        super.onLoadFailed(e, errorDrawable);
        // Glide passes no exception when, for one, the data could not be decoded.
        if (e != null) {
            e.printStackTrace();
        }
        layout.onWallpaperFailed();
    }
}
