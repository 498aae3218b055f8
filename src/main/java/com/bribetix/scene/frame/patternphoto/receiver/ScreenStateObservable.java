/*
 * Publishes screen on and off events as one instance per process. The receiver is registered with
 * the application context while observers exist. Each event updates the static screenOn and
 * notifies observers with it. The same state is also rebroadcast through screenIntent, which lets
 * BatteryReceiver track the screen.
 */
package com.bribetix.scene.frame.patternphoto.receiver;

import android.content.Context;
import android.content.Intent;

import java.util.Observable;
import java.util.Observer;

public class ScreenStateObservable extends Observable {

    private static ScreenStateObservable instance;
    private static final Object lock = new Object();

    private ScreenStateReceiver receiver;
    /**
     * Static so it can be read without an instance. It is true until a screen-off broadcast
     * arrives and only changes while the receiver is registered.
     */
    public static boolean screenOn = true;
    Context context;
    /**
     * One intent is reused for every rebroadcast, and its extra is overwritten on each event.
     */
    Intent screenIntent;

    private ScreenStateObservable(Context paramContext) {
        this.receiver = new ScreenStateReceiver(this);
        this.context = paramContext.getApplicationContext();
        this.screenIntent = new Intent("custome_scrren_on_off");
    }

    public static ScreenStateObservable getInstance(Context paramContext) {
        synchronized (lock) {
            if (instance == null)
                instance = new ScreenStateObservable(paramContext);
            return instance;
        }
    }

    public void addObserver(Observer paramObserver) {
        super.addObserver(paramObserver);
        if ((countObservers() > 0) && (!this.receiver.isRegistered()))
            this.receiver.register(this.context);
    }

    public synchronized void deleteObserver(Observer paramObserver) {
        super.deleteObserver(paramObserver);
        if ((countObservers() == 0) && (this.receiver.isRegistered()))
            this.receiver.unregister(this.context);
    }

    // Redeclared so the receiver in this package can mark this observable as changed.
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }
}
