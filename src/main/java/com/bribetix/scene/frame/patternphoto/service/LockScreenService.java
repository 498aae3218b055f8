package com.bribetix.scene.frame.patternphoto.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Long-lived service behind the lock screen. It is started, never bound, and asks to be restarted
 * when the system kills it.
 */
public class LockScreenService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
