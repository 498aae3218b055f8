package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.wallpaper.WallpaperActivity;

/**
 * Opens the wallpaper screen, from the image tile. A wallpaper set there shows the
 * wallpaper-set dialog.
 */
class SelectImageTask implements Runnable {

    final MainActivity activity;

    SelectImageTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivityForResult(new Intent(activity, WallpaperActivity.class),
                MainActivity.PASSWORD_VERIFY_LOW_REQUESTCODE);
    }
}
