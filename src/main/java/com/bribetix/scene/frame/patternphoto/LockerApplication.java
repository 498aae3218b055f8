/*
 * Sets up process-wide state when the app starts and exposes it through static fields. onCreate
 * runs the bootstrap, schedules the config alarm, stores the singletons, clears the bitmap cache,
 * saves a default wallpaper asset through ImageStore while SECOND_INSTALL allows, and may start
 * LockScreenService. A looper thread started at class load backs bitmapLoaderHandler.
 */
package com.bribetix.scene.frame.patternphoto;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.AdLoader;
import com.bribetix.scene.frame.patternphoto.support.AppBootstrap;
import com.bribetix.scene.frame.patternphoto.support.KeyguardDisabler;
import com.bribetix.scene.frame.patternphoto.support.CacheStore;
import com.bribetix.scene.frame.patternphoto.support.ConfigFetcher;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.support.SettingsStore;
import com.bribetix.scene.frame.patternphoto.service.LockScreenService;
import com.bribetix.scene.frame.patternphoto.theme.ThemeManager;
import com.bribetix.scene.frame.patternphoto.wallpaper.BitmapCacheUtil;

import java.io.InputStream;

/**
 * Android Application class. Used for accessing singletons.
 */
public class LockerApplication extends Application {

    /**
     * Set by the constructor, so getInstance returns null only before the system has created this
     * Application.
     */
    private static LockerApplication instance;

    /**
     * Started in the static block when the class loads; its looper runs whatever is posted to
     * bitmapLoaderHandler, off the main thread.
     */
    private static final HandlerThread bitmapLoaderThread = new HandlerThread("Bitmap.loader");

    public static final Handler bitmapLoaderHandler;

    public static AdLoader adLoader;

    public static CacheStore cacheStore;

    public static SettingsStore settingsStore;

    public static int lockStyleIndex;

    public static int wallpaperPage;

    public static SparseArray wallpaperItems;

    public static SparseArray wallpaperCache;

    public static ThemeManager themeManager;

    public static KeyguardDisabler keyguardDisabler;

    static {
        // The thread is started before getLooper is called; on an unstarted thread getLooper
        // returns null and the Handler constructor would fail.
        bitmapLoaderThread.start();
        bitmapLoaderHandler = new Handler(bitmapLoaderThread.getLooper());
        wallpaperItems = new SparseArray();
        wallpaperCache = new SparseArray();
    }

    public static LockerApplication getInstance() {
        return instance;
    }

    public LockerApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        AppBootstrap.getInstance().start(this);
        ConfigFetcher.scheduleConfigAlarm(this);
        themeManager = ThemeManager.getInstance();
        settingsStore = SettingsStore.getInstance(getApplicationContext());
        adLoader = AdLoader.getInstance(getApplicationContext());
        cacheStore = CacheStore.getInstance(getApplicationContext());
        keyguardDisabler = KeyguardDisabler.getInstance(getApplicationContext());
        BitmapCacheUtil.clearCache(this);
        PreferenceStore prefs = new PreferenceStore(this);
        // SECOND_INSTALL defaults to true, so the default wallpaper is written whenever the flag
        // is unset or still true.
        if (prefs.getBoolean("SECOND_INSTALL", true)) {
            setDefaultWallpaper();
            prefs.getString("DEFAULT_WALLPAPER_PREF", "file:///android_asset/wallpaper/default_wallpaper2.jpg");
        }
        // Despite the variable's name, the value is the SHUT_DOWN preference, default false; only
        // when it is true is LockScreenService started.
        boolean isFirstLaunch = new LocalPreferences(this).getBoolean("SHUT_DOWN", false);
        if (isFirstLaunch)
            this.startService(new Intent(this, LockScreenService.class));
    }

    private void setDefaultWallpaper() {
        Bitmap bitmap = null;
        try (InputStream in = getAssets().open("file:///android_asset/wallpaper/default_wallpaper2.jpg".substring(22))) {
            bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; then nothing is saved.
            if (bitmap != null) {
                ImageStore.save(ImageStore.getPath(LockerApplication.getInstance()), bitmap);
                ImageStore.cacheWallpaper(this, bitmap);
            }

        } catch (Exception e) {
        } catch (OutOfMemoryError error) {
        } finally {
            // Any exception or OutOfMemoryError is swallowed, and the decoded bitmap is recycled
            // here on every path, so it must not be used after the stores return.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
