// Stand-in for the Facebook Audience Network SDK, which no registry serves: serves no ad; every
// load reports an error to the listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener l = listener;
            if (!destroyed && l != null) {
                l.onError(this, new AdError("No fill: ad SDK stand-in serves no ads"));
            }
        });
    }

    public void show() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
