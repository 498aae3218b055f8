/*
 * Writes the wallpaper at activity.wallpaperPath to activity.sharePath through ShareImageUtils at
 * scale 1.0, with the application context; both paths are read when run executes.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ShareImageUtils;

class ShareImageRunnable implements Runnable {

  final MainActivity activity;

  ShareImageRunnable(MainActivity mainActivity) {
    activity = mainActivity;
  }

  public void run() {
    ShareImageUtils.writeScaled(LockerApplication.getInstance(), activity.wallpaperPath,
        activity.sharePath, 1.0F);
  }
}
