/*
 * Hands a finished blurred bitmap from WallpaperBlurTask to its LockScreen by calling
 * setBlurBitmap when posted to screenView.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.graphics.Bitmap;

class BlurApplyTask implements Runnable {

    final WallpaperBlurTask task;
    final Bitmap bitmap;

    BlurApplyTask(WallpaperBlurTask wallpaperBlurTask, Bitmap blurBitmap) {
        task = wallpaperBlurTask;
        bitmap = blurBitmap;
    }

    @Override
    public void run() {
        task.screen.setBlurBitmap(bitmap);
    }
}
