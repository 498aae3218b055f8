/*
 * Receives call state for PhoneStateObservable and maps it to a Boolean for the observers. Ringing
 * and off-hook give true, idle gives false. The listening flag mirrors calls to listen and
 * stopListening, so the owner starts and stops it only once.
 */
package com.bribetix.scene.frame.patternphoto.receiver;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final PhoneStateObservable owner;
    private boolean listening = false;

    CallStateListener(PhoneStateObservable paramPhoneStateObservable) {
        this.owner = paramPhoneStateObservable;
    }

    public void listen(TelephonyManager paramTelephonyManager) {
        // LISTEN_NONE in stopListening cancels all events.
        paramTelephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
        this.listening = true;
    }

    public void stopListening(TelephonyManager paramTelephonyManager) {
        paramTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        this.listening = false;
    }

    public boolean isListening() {
        return this.listening;
    }

    public void onCallStateChanged(int state, String incomingNumber) {
        // Set first because notifyObservers delivers nothing unless the flag is set, and a
        // delivered notify clears it again.
        this.owner.setChanged();
        switch (state) {
            default:
                break;
            // Both a ringing phone and an answered or outgoing call count as a call in progress.
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                this.owner.notifyObservers(Boolean.valueOf(true));
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                this.owner.notifyObservers(Boolean.valueOf(false));
        }
    }
}
