package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.wallpaper.WallpaperActivity;

/**
 * Opens the wallpaper screen, from the image tile.
 */
class SelectImageTask implements Runnable {

    final MainActivity activity;

    SelectImageTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, WallpaperActivity.class));
    }
}
