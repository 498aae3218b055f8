/*
 * Shows short toasts by resource id, at most one every 3 seconds across all callers, and none
 * while enabled is false.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static boolean enabled = true;

    public static void showToast(Context context, int resId) {
        showThrottledToast(context, resId, Toast.LENGTH_SHORT);
    }

    private static long lastToastTime = 0L;

    private static void showThrottledToast(Context context, int msgId, int duration) {
        long now = System.currentTimeMillis();
        if (!enabled) {
            return;
        }
        // Example: a toast at 10000 ms blocks calls until after 13000 ms. A suppressed call
        // doesn't move the window.
        if (now - lastToastTime > 3000L) {
            lastToastTime = now;
            Toast.makeText(context, msgId, duration).show();
        }
    }

}
