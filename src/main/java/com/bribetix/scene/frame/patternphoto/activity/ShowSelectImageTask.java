package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.wallpaper.WallpaperActivity;

/**
 * Opens the wallpaper screen, from the notification's image action. A wallpaper set there
 * shows the wallpaper-set dialog.
 */
class ShowSelectImageTask implements Runnable {

    final MainActivity activity;

    ShowSelectImageTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivityForResult(new Intent(activity, WallpaperActivity.class),
                MainActivity.PASSWORD_VERIFY_LOW_REQUESTCODE);
    }
}
