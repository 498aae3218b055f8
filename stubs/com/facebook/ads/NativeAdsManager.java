// Stand-in for the Facebook Audience Network SDK, which no registry serves: a native ads manager
// that serves no ad; every load reports an error on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class NativeAdsManager {
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(EnumSet<NativeAd.MediaCacheFlag> cacheFlags) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Listener l = listener;
            if (l != null) {
                l.onAdError(new AdError("No fill: ad SDK stand-in serves no ads"));
            }
        });
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
