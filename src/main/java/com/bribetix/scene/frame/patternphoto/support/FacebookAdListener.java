/*
 * Reacts to one interstitial load. A load that finishes for the ad currently held by
 * FacebookAdManager is shown at once, and both load and error record the time and outcome in the
 * manager's preferences. Dismissal destroys that ad and clears the static field.
 */
package com.bribetix.scene.frame.patternphoto.support;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener for Facebook interstitial advertisements.
 *
 */
class FacebookAdListener implements InterstitialAdListener {
    final FacebookAdManager manager;

    /**
     * Create a FacebookAdListener
     *
     * @param manager manager for Facebook ads
     */
    FacebookAdListener(final FacebookAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // FACEBOOK_INTERSTITIAL is set to true here and to false on a handled load.
        this.manager.preferences.put("FACEBOOK_TIME", System.currentTimeMillis());
        manager.preferences.put("FACEBOOK_INTERSTITIAL", true);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A result for an ad no longer held in interstitialAd, e.g. one replaced by
        // createInterstitialAd, is ignored.
        if (ad == FacebookAdManager.interstitialAd) {
            this.manager.showInterstitialAd();
            this.manager.preferences.put("FACEBOOK_TIME", System.currentTimeMillis());
            this.manager.preferences.put("FACEBOOK_INTERSTITIAL", false);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        FacebookAdManager.interstitialAd.destroy();
        FacebookAdManager.interstitialAd = null;
    }

}
