package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.widget.LinearLayout;

import com.bribetix.scene.frame.patternphoto.widget.WallpaperSetFinishedDialog;

/**
 * Process-wide native ad source for WallpaperSetFinishedDialog and CardViewNativeAD. It loads a
 * native ad through the PingStart loader and keeps it until destroyAd(); its callers poll
 * getNativeAd() until an ad has arrived.
 */
public class AdLoader {

    private static AdLoader instance;
    private static final Object lock = new Object();

    private final Context context;
    private WallpaperSetFinishedDialog dialog;
    private LinearLayout adView;
    com.pingstart.adsdk.a_2 pingstartLoader;
    com.pingstart.adsdk.a.a nativeAd;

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

    /**
     * The ad loaded so far, or null. Without one a load is started, unless one is under way.
     */
    public com.pingstart.adsdk.a.a getNativeAd() {
        if (nativeAd == null && pingstartLoader == null) {
            pingstartLoader = new com.pingstart.adsdk.a_2(context, 1004, 1349);
            pingstartLoader.a(new AdLoadListener(this));
            pingstartLoader.a();
        }
        return nativeAd;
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
     * Forgets the dialog and the ad, and destroys the loader; a later showing attaches itself
     * again and gets a fresh ad.
     */
    public void destroyAd() {
        this.dialog = null;
        this.nativeAd = null;
        if (pingstartLoader != null) {
            pingstartLoader.d();
            pingstartLoader = null;
        }
    }
}
