/*
 * Publishes app install and removal events to observers as one instance per process. The package
 * receiver is registered with the application context while at least one observer exists.
 * Observers get Boolean true for an added package and false for a removed one.
 */
package com.bribetix.scene.frame.patternphoto.receiver;

import android.content.Context;

import java.util.Observable;
import java.util.Observer;

public class PackageChangeObservable extends Observable {
    private static PackageChangeObservable instance;
    private static final Object lock = new Object();

    private Context context;
    private PackageChangeReceiver receiver;

    private PackageChangeObservable(Context paramContext) {
        // The application context is kept so the singleton does not hold the caller, which may be
        // an activity.
        this.context = paramContext.getApplicationContext();
        this.receiver = new PackageChangeReceiver(this);
    }

    /**
     * There is one instance per process, created with the first caller's context.
     */
    public static PackageChangeObservable getInstance(Context paramContext) {
        synchronized (lock) {
            if (instance == null)
                instance = new PackageChangeObservable(paramContext);
            return instance;
        }
    }

    public void addObserver(Observer paramObserver) {
        super.addObserver(paramObserver);
        // Registers only when the receiver is not already registered, so adding more observers
        // causes no repeat registrations.
        if ((countObservers() > 0) && (!this.receiver.isRegistered()))
            this.receiver.register(this.context);
    }

    public synchronized void deleteObserver(Observer paramObserver) {
        super.deleteObserver(paramObserver);
        // Unregisters only when the last observer is gone.
        if ((countObservers() == 0) && (this.receiver.isRegistered()))
            this.receiver.unregister(this.context);
    }

    // Redeclared so the receiver in this package can mark this observable as changed.
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }
}
