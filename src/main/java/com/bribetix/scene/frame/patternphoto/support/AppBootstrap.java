package com.bribetix.scene.frame.patternphoto.support;

import android.app.Application;

/**
 * Start-up hook, run first in LockerApplication.onCreate. It keeps the application that started
 * it; nothing in the app asks it for more work.
 */
public class AppBootstrap {

    private static AppBootstrap instance;
    private static final Object lock = new Object();

    private Application application;

    private AppBootstrap() {
    }

    public static AppBootstrap getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AppBootstrap();
            }
            return instance;
        }
    }

    public void start(Application application) {
        this.application = application;
    }
}
