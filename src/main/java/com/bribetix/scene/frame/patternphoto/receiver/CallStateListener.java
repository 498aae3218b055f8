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
        // 32 is LISTEN_CALL_STATE. The 0 in stopListening is LISTEN_NONE, which cancels all
        // events.
        paramTelephonyManager.listen(this, 32);
        this.listening = true;
    }

    public void stopListening(TelephonyManager paramTelephonyManager) {
        paramTelephonyManager.listen(this, 0);
        this.listening = false;
    }

    public boolean isListening() {
        return this.listening;
    }

    /**
     * Ringing (1) and off-hook (2) report true, and idle (0) reports false. Any other value marks
     * the observable changed but notifies no one.
     */
    public void onCallStateChanged(int paramInt, String paramString) {
        this.owner.setChanged();
        switch (paramInt) {
            default:
                break;
            case 1:
            case 2:
                this.owner.notifyObservers(Boolean.valueOf(true));
                break;
            case 0:
                this.owner.notifyObservers(Boolean.valueOf(false));
        }
    }
}
