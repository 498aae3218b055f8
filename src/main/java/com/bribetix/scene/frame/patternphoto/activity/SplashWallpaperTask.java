/*
 * Applies a wallpaper and lock style passed in an Intent. It saves the given bitmap as the
 * wallpaper, marks the lock style as using a custom image, and copies the unlock style and
 * calendar color from the extras. For styles 3 and 4 it then saves mask images scaled to
 * config.columnPitch. Any exception ends the task silently, and settings already assigned stay as
 * they are.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

class SplashWallpaperTask implements Runnable {
    final SplashActivity activity;
    /**
     * Recycled once it is saved, so it must not be used after this task runs.
     */
    final Bitmap bitmap;
    final Intent intent;
    final ScreenConfig config;
    /**
     * Source location from which loadBitmap reads each mask named in the extras.
     */
    final String imagePath;

    SplashWallpaperTask(SplashActivity activity, Bitmap bitmap, Intent intent, ScreenConfig config, String imagePath) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.intent = intent;
        this.config = config;
        this.imagePath = imagePath;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // The save comes before recycle, because a recycled bitmap can no longer be written.
            ImageStore.save(ImageStore.getWallpaperPath(LockerApplication.getInstance()), bitmap);
            activity.lockStyle = LockStyleSettings.getInstance(LockerApplication.getInstance());
            activity.lockStyle.useCustomImage = true;
            bitmap.recycle();
            // When an extra is absent, its current value is kept, so an Intent without extras
            // changes neither setting.
            activity.lockStyle.unlockStyle = this.intent.getIntExtra("UNLOCK_STYLE", activity.lockStyle.unlockStyle);
            activity.lockStyle.calendarColor = this.intent.getIntExtra("CALENDAR_COLOR", activity.lockStyle.calendarColor);
            activity.prefs.putInt("PLUGIN_CALENDAR_COLOR", activity.lockStyle.calendarColor);
            activity.prefs.putBoolean("FRIST_PASSWORD_STYLE", false);
            // Style 0 saves a slide color, 3 saves ten masks, and 4 saves nine. Any other style
            // stops after the shared settings above.
            switch (activity.lockStyle.unlockStyle) {
                case 0:
                    // The slide color is set equal to the calendar color.
                    activity.lockStyle.slideColor = activity.lockStyle.calendarColor;
                    activity.prefs.putInt("SLIDE_COLOR", activity.lockStyle.slideColor);
                    return;
                case 3:
                    // Scale each mask image to the configured width before saving it
                    for (int i = 0; i < 10; i++) {
                        String fileName = "pnin_mask_" + i + ".jpg";
                        // The i-th key from maskExtraKeys names the i-th mask. A missing mask
                        // leaves loadBitmap's result null, and getWidth then throws, which ends
                        // the task at the outer catch with earlier masks already saved.
                        String bmName = this.intent.getStringExtra(SplashActivity.maskExtraKeys[i]);
                        Bitmap maskBitmap = activity.loadBitmap(LockerApplication.getInstance(), this.imagePath, bmName);
                        int width = maskBitmap.getWidth();
                        if (width != this.config.columnPitch) {
                            // Only width is compared and the crop is at most width by width, so a
                            // source taller than wide loses its bottom rows. For example, a 120 px
                            // mask with columnPitch 90 scales by 0.75 to 90x90.
                            float scale = (float) this.config.columnPitch / width;
                            Matrix matrix = new Matrix();
                            matrix.postScale(scale, scale);
                            // The matrix scales the cropped region, so the saved size is about
                            // columnPitch on each side.
                            Bitmap scaled = Bitmap.createBitmap(maskBitmap, 0, 0, width, Math.min(width, maskBitmap.getHeight()), matrix, true);
                            ImageStore.saveBitmap(ImageStore.getFilePath(LockerApplication.getInstance(), fileName), scaled, Bitmap.CompressFormat.PNG);
                            maskBitmap.recycle();
                            scaled.recycle();
                        } else {
                            // The width already matches, so the mask is saved unscaled with its
                            // full height.
                            ImageStore.saveBitmap(ImageStore.getFilePath(LockerApplication.getInstance(), fileName), maskBitmap, Bitmap.CompressFormat.PNG);
                            maskBitmap.recycle();
                        }
                    }
                    return;
                case 4:
                    // Uses only the first nine entries of maskExtraKeys and the ppin_mask_ prefix.
                    // Otherwise it follows the same scaling rule as style 3.
                    for (int i = 0; i < 9; i++) {
                        String fileName = "ppin_mask_" + i + ".jpg";
                        String bmName = this.intent.getStringExtra(SplashActivity.maskExtraKeys[i]);
                        Bitmap maskBitmap = activity.loadBitmap(LockerApplication.getInstance(), this.imagePath, bmName);
                        int width = maskBitmap.getWidth();
                        if (width != this.config.columnPitch) {
                            float scale = (float) this.config.columnPitch / width;
                            Matrix matrix = new Matrix();
                            matrix.postScale(scale, scale);
                            Bitmap scaled = Bitmap.createBitmap(maskBitmap, 0, 0, width, Math.min(width, maskBitmap.getHeight()), matrix, true);
                            ImageStore.saveBitmap(ImageStore.getFilePath(LockerApplication.getInstance(), fileName), scaled, Bitmap.CompressFormat.PNG);
                            maskBitmap.recycle();
                            scaled.recycle();
                        } else {
                            ImageStore.saveBitmap(ImageStore.getFilePath(LockerApplication.getInstance(), fileName), maskBitmap, Bitmap.CompressFormat.PNG);
                            maskBitmap.recycle();
                        }
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }
}
