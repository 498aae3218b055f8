package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;

/**
 * Process-wide native ad source. No ad is ever served.
 */
public class AdLoader {

    private static AdLoader instance;
    private static final Object lock = new Object();

    private final Context context;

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
}
