package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.widget.LinearLayout;

import com.bribetix.scene.frame.patternphoto.widget.WallpaperSetFinishedDialog;

/**
 * Process-wide native ad source for WallpaperSetFinishedDialog. No ad is ever served, so
 * getNativeAd() always returns null and the dialog keeps polling until it is dismissed.
 */
public class AdLoader {

    private static AdLoader instance;
    private static final Object lock = new Object();

    private final Context context;
    private WallpaperSetFinishedDialog dialog;
    private LinearLayout adView;

    private AdLoader(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is used, and later contexts are ignored.
     */
    public static AdLoader getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new AdLoader(context.getApplicationContext());
            }
            return instance;
        }
    }

    public com.pingstart.adsdk.a.a getNativeAd() {
        return null;
    }

    /**
     * The dialog that shows the ad.
     */
    public void attachDialog(WallpaperSetFinishedDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The view whose clicks belong to the ad, until unregisterAdView().
     */
    public void registerAdView(LinearLayout adView) {
        this.adView = adView;
    }

    public void unregisterAdView() {
        this.adView = null;
    }

    /**
     * Forgets the dialog; a later showing attaches itself again.
     */
    public void destroyAd() {
        this.dialog = null;
    }
}
