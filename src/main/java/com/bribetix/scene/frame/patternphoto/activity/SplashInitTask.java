/*
 * Splash start-up work. On the first run after install (SECOND_INSTALL defaults to true), it
 * writes the pattern dot images to disk. Otherwise it either reloads and caches the saved
 * wallpaper or installs the bundled default wallpaper. Every path ends by calling onInitFinished.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.BitmapCache;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

import java.io.File;

class SplashInitTask implements Runnable {
    final SplashActivity activity;

    SplashInitTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The flag is cleared before the images are written, so this branch runs at most once even
        // if writing fails.
        if (this.activity.prefs.getBoolean("SECOND_INSTALL", true)) {
            this.activity.prefs.putBoolean("SECOND_INSTALL", false);
            Bitmap normal = BitmapFactory.decodeResource(LockerApplication.getInstance().getResources(), R.drawable.ptnormal);
            // Writes only when the file is missing, so an existing dot image is kept. A failed
            // decode (null) writes nothing.
            if (!new File(ImageStore.getNormalDotPath(LockerApplication.getInstance())).exists() && normal != null) {
                ImageStore.saveBitmap(ImageStore.getNormalDotPath(LockerApplication.getInstance()), normal, Bitmap.CompressFormat.PNG);
            }
            if (normal != null) {
                // Each bitmap is recycled right after the write check, since it is needed only for
                // saving.
                normal.recycle();
            }
            Bitmap pressed = BitmapFactory.decodeResource(LockerApplication.getInstance().getResources(), R.drawable.ptpressed);
            if (!new File(ImageStore.getPressedDotPath(LockerApplication.getInstance())).exists() && pressed != null) {
                ImageStore.saveBitmap(ImageStore.getPressedDotPath(LockerApplication.getInstance()), pressed, Bitmap.CompressFormat.PNG);
            }
            if (pressed != null) {
                pressed.recycle();
            }
        } else if (this.activity.prefs.getInt("CURRENT_BACKGROUND_INDEX", 0) != 0 || this.activity.prefs.getString("DEFAULT_WALLPAPER_PREF", "").equals("file:///android_asset/wallpaper/default_wallpaper2.jpg")) {
            // Decodes the file sampled down to the screen size, which keeps memory use near one
            // screen of pixels.
            Bitmap bm = BitmapCache.decodeSampledFile(null, ImageStore.getWallpaperPath(LockerApplication.getInstance()), ScreenConfig.getInstance().screenWidth, ScreenConfig.getInstance().screenHeight);
            ImageStore.cacheWallpaper(this.activity, bm);
            if (bm != null) {
                bm.recycle();
            }
        } else {
            this.activity.copyDefaultWallpaper();
            // Recording this path sends the next start into the branch above instead of copying
            // again.
            this.activity.prefs.putString("DEFAULT_WALLPAPER_PREF", "file:///android_asset/wallpaper/default_wallpaper2.jpg");
            ImageStore.refreshWallpaper(this.activity);
            ImageStore.refreshLockBackground(this.activity);
        }
        this.activity.onInitFinished();
    }
}
