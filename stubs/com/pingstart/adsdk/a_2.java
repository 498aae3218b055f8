// Stand-in for the PingStart ad SDK, which no registry serves: a native ad loader that serves no
// ad; every load reports the error callback c() on the main thread.
package com.pingstart.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private o listener;
    private boolean destroyed;

    public a_2(Context context, int publisherId, int slotId) {
    }

    public void a(o listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            o l = listener;
            if (!destroyed && l != null) {
                l.c();
            }
        });
    }

    public void d() {
        destroyed = true;
        listener = null;
    }
}
