/*
 * Keeps one shared ThemeManager, made on the first getInstance() call. The lock object makes
 * concurrent first calls still create just one instance.
 */
package com.bribetix.scene.frame.patternphoto.theme;

/**
 * Process-wide theme holder, created at application start.
 */
public class ThemeManager {

    private static ThemeManager instance;
    private static final Object lock = new Object();

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ThemeManager();
            }
            return instance;
        }
    }
}
