package com.bribetix.scene.frame.patternphoto.support;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Keeps the system keyguard disabled while this app's lock screen is in use. start() disables it
 * through a KeyguardLock, stop() re-enables it and drops the lock.
 */
public class KeyguardDisabler {

    private static KeyguardDisabler instance;
    private static final Object lock = new Object();

    private final Context context;
    private KeyguardManager.KeyguardLock keyguardLock;
    private boolean running;

    private KeyguardDisabler(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is used, and later contexts are ignored.
     */
    public static KeyguardDisabler getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new KeyguardDisabler(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * The lock that holds the system keyguard disabled, or null when none is held.
     */
    public KeyguardManager.KeyguardLock getActiveLock() {
        return keyguardLock;
    }

    /**
     * True between start() and stop().
     */
    public boolean isRunning() {
        return running;
    }

    public void start() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock(context.getPackageName());
        keyguardLock.disableKeyguard();
        running = true;
    }

    public void stop() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        running = false;
    }
}
