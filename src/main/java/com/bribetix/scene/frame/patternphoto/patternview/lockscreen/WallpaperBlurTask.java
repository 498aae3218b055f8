/*
 * Blurs the cached wallpaper for the LockScreen. run reads KEY_WALLPAPER_BG from BitmapCache,
 * blurs it with ImageStore.blurBitmap, then posts BlurApplyTask to screenView.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.graphics.Bitmap;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.BitmapCache;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class WallpaperBlurTask implements Runnable {

    final LockScreen screen;

    WallpaperBlurTask(LockScreen lockScreen) {
        screen = lockScreen;
    }

    @Override
    public void run() {
        Bitmap origBitmap = BitmapCache.getInstance(LockerApplication.getInstance()).getBitmap("KEY_WALLPAPER_BG");
        Bitmap bitmap = ImageStore.blurBitmap(LockerApplication.getInstance(), origBitmap);
        // Posting to the view defers setBlurBitmap to the UI thread, whichever thread run executed
        // on.
        screen.screenView.post(new BlurApplyTask(this, bitmap));
    }
}
