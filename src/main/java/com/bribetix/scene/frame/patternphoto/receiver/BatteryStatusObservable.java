/*
 * Publishes battery status to observers as one instance per process. The battery receiver is
 * registered when the first observer arrives and unregistered when the last one leaves. Status
 * starts at plug 0, status 1 and level 70 until a broadcast arrives. BatteryReceiver writes
 * status, screenOn and prefs directly through package access.
 */
package com.bribetix.scene.frame.patternphoto.receiver;

import android.content.Context;

import com.bribetix.scene.frame.patternphoto.support.SettingsStore;

import java.util.Observable;
import java.util.Observer;

public class BatteryStatusObservable extends Observable {

    private static BatteryStatusObservable instance;
    /**
     * Guards lazy creation so that concurrent first calls still create a single instance.
     */
    private static final Object lock = new Object();

    private BatteryReceiver receiver;
    BatteryStatus status;
    boolean screenOn;
    private Context appContext;
    SettingsStore prefs;

    private BatteryStatusObservable(Context paramContext) {
        this.receiver = new BatteryReceiver(this);
        this.status = new BatteryStatus();
        this.screenOn = true;
        // The application context is kept so the singleton does not hold the caller, which may be
        // an activity.
        this.appContext = paramContext.getApplicationContext();
        this.prefs = SettingsStore.getInstance(this.appContext);
        this.status.plugType = 0;
        this.status.status = 1;
        this.status.level = 70;
    }

    public static BatteryStatusObservable getInstance(Context paramContext) {
        synchronized (lock) {
            if (instance == null)
                instance = new BatteryStatusObservable(paramContext);
            return instance;
        }
    }

    public void addObserver(Observer paramObserver) {
        super.addObserver(paramObserver);
        // Observable ignores an observer added twice, and isRegistered stops a second
        // registration.
        if ((countObservers() > 0) && (!this.receiver.isRegistered()))
            this.receiver.register(this.appContext);
    }

    public synchronized void deleteObserver(Observer paramObserver) {
        super.deleteObserver(paramObserver);
        // Unregisters only when the count reaches zero.
        if ((countObservers() == 0) && (this.receiver.isRegistered()))
            this.receiver.unregister(this.appContext);
    }

    // Redeclared so the receiver in this package can mark this observable as changed.
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }
}
