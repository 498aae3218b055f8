/*
 * Singleton that keeps the interstitial and banner ads in static fields shared with
 * FacebookAdListener. Calls go createInterstitialAd, then loadInterstitialAd, after which the
 * listener shows the ad once it loads. loadInterstitialAd needs a created ad, and dismissal clears
 * it, so a new one must be created before each load.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class FacebookAdManager {
    private static FacebookAdManager instance;
    public static InterstitialAd interstitialAd;
    public static AdView bannerAd;
    private Context context;
    LocalPreferences preferences;

    /**
     * The first call's context is kept for all later calls, and later contexts are ignored.
     */
    public static synchronized FacebookAdManager getInstance(final Context context) {
        if (FacebookAdManager.instance == null) {
            FacebookAdManager.instance = new FacebookAdManager(context);
        }
        return FacebookAdManager.instance;
    }

    private FacebookAdManager(Context context) {
        this.context = context;
    }

    public void createInterstitialAd() {
        interstitialAd = new InterstitialAd(context, "YOUR_PLACEMENT_ID");
    }

    public void loadInterstitialAd(LocalPreferences localPreferences) {
        // Stored before loading because the listener writes FACEBOOK_TIME and
        // FACEBOOK_INTERSTITIAL through this field.
        this.preferences = localPreferences;
        interstitialAd.setAdListener(new FacebookAdListener(this));
        interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        interstitialAd.show();
    }

    public void destroyBannerAd() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    public void destroyInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

}
