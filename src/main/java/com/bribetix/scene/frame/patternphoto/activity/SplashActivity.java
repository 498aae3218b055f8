package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.FileCleaner;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

import java.io.File;

/**
 * The launcher screen. It prepares the images on a worker thread, then opens MainActivity with
 * the notification action it was started with. A theme intent (IMAGE_PATH: a folder; WALLPAPER and
 * the mask extras: file names in it) is applied first.
 */
public class SplashActivity extends BaseActivity {
    /**
     * The extras naming the mask files of a theme, mask 0 to 9.
     */
    static final String[] maskExtraKeys = { "MASK_0", "MASK_1", "MASK_2", "MASK_3", "MASK_4", "MASK_5",
            "MASK_6", "MASK_7", "MASK_8", "MASK_9" };

    /**
     * The EXTRA_NOTIFICATION_GRID value this screen was started with, handed on to MainActivity.
     */
    static int sourceTag;

    private ActivityReturnHandler returnHandler;

    /**
     * A theme's wallpaper was saved, so the default one must not replace it.
     */
    private boolean themeApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        returnHandler = new ActivityReturnHandler(this);
        Intent intent = getIntent();
        sourceTag = intent.getIntExtra(Constants.EXTRA_NOTIFICATION_GRID, 0);
        String imagePath = intent.getStringExtra("IMAGE_PATH");
        if (imagePath != null) {
            Bitmap wallpaper = loadBitmap(this, imagePath, intent.getStringExtra("WALLPAPER"));
            if (wallpaper != null) {
                themeApplied = true;
                LockerApplication.bitmapLoaderHandler.post(new SplashWallpaperTask(this, wallpaper, intent,
                        ScreenConfig.getInstance(), imagePath));
            }
        }
        LockerApplication.bitmapLoaderHandler.post(new SplashInitTask(this));
    }

    Bitmap loadBitmap(Context context, String imagePath, String name) {
        return name == null ? null : BitmapFactory.decodeFile(new File(imagePath, name).getPath());
    }

    /**
     * Copies the bundled default wallpaper to the wallpaper file, unless a theme's wallpaper was
     * just saved there.
     */
    void copyDefaultWallpaper() {
        if (themeApplied) {
            return;
        }
        try {
            FileCleaner.saveStream(getAssets().open("wallpaper/default_wallpaper2.jpg"),
                    ImageStore.getWallpaperPath(this));
        } catch (Exception e) {
        }
    }

    /**
     * Called on the worker thread when SplashInitTask is done. A start from a notification goes on
     * at once; a start from the launcher shows the splash for a moment first.
     */
    void onInitFinished() {
        if (sourceTag != 0) {
            returnHandler.sendEmptyMessage(0);
        } else {
            returnHandler.postDelayed(new SplashNavigateTask(this), 1000);
        }
    }
}
