package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;

/**
 * Process-wide cache holder, created at application start. It keeps the application context.
 */
public class CacheStore {

    private static CacheStore instance;
    private static final Object lock = new Object();

    private final Context context;

    private CacheStore(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is used, and later contexts are ignored.
     */
    public static CacheStore getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new CacheStore(context.getApplicationContext());
            }
            return instance;
        }
    }
}
