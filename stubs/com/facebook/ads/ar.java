// Stand-in for an obfuscated Facebook Audience Network SDK class, which no registry serves: a
// native ads manager that serves no ad; every load reports an error on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ar {
    private au listener;

    public ar(Context context, String placementId, int count) {
    }

    public void a(au listener) {
        this.listener = listener;
    }

    public void a(ae cacheFlag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            au l = listener;
            if (l != null) {
                l.a(new h("No fill: ad SDK stand-in serves no ads"));
            }
        });
    }
}
