/*
 * Publishes whether a phone call is active to observers as one instance per process. The call
 * state listener is attached to TelephonyManager when the first observer arrives and detached with
 * LISTEN_NONE when the last one leaves. CallStateListener marks this observable changed and
 * notifies with true or false.
 */
package com.bribetix.scene.frame.patternphoto.receiver;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Observable;
import java.util.Observer;

public class PhoneStateObservable extends Observable {
    /**
     * Guards lazy creation so that concurrent first calls still create a single instance.
     */
    static final Object lock = new Object();
    private static PhoneStateObservable instance;
    private CallStateListener listener;
    private TelephonyManager telephonyManager;

    public static PhoneStateObservable getInstance(Context context) {
        synchronized (lock) {
            if (instance == null)
                instance = new PhoneStateObservable(context);
            return instance;
        }
    }

    private PhoneStateObservable(Context context) {
        // Taken from the first caller's context and reused for every later listen and stop.
        this.telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        this.listener = new CallStateListener(this);
    }

    public void addObserver(Observer paramObserver) {
        super.addObserver(paramObserver);
        // Starts listening only when not already listening, so more observers cause no repeat
        // listen calls.
        if ((countObservers() > 0) && (!this.listener.isListening()))
            this.listener.listen(this.telephonyManager);
    }

    public synchronized void deleteObserver(Observer paramObserver) {
        super.deleteObserver(paramObserver);
        // Stops listening only when the last observer is gone.
        if ((countObservers() == 0) && (this.listener.isListening()))
            this.listener.stopListening(this.telephonyManager);
    }

    // Redeclared so the listener in this package can mark this observable as changed.
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }
}
