/*
 * Receives the pingstart ad SDK's callbacks for a ShuffleWallpaperLayout. One callback keeps the
 * delivered ad data on the layout. Two others react to the user, either by sending an action or by
 * showing a message, and each then logs a numbered stats event.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import com.bribetix.scene.frame.grid.R;

class AdsListener implements com.pingstart.adsdk.o {
    final ShuffleWallpaperLayout layout;

    AdsListener(ShuffleWallpaperLayout shuffleWallpaperLayout) {
        this.layout = shuffleWallpaperLayout;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(com.pingstart.adsdk.a.a adData) {
        try {
            // Data is stored only when prefs is set and adData is non-null; otherwise the
            // previous nativeAd stays. Exceptions are swallowed.
            if (layout.prefs != null && adData != null) {
                layout.nativeAd = adData;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void a() {
        // The action is sent whether or not a tracker exists. Only the event logging depends on
        // statsTracker being set. The same rule holds in c() for the message.
        layout.sendAction("EXTRA_ADS_URL");
        if (layout.statsTracker != null) {
            layout.statsTracker.logEvent(String.valueOf(196612), null, null, null);
        }
    }

    @Override
    public void c() {
        layout.showMessage(R.string.open_market);
        if (layout.statsTracker != null) {
            layout.statsTracker.logEvent(String.valueOf(196613), null, null, null);
        }
    }
}
