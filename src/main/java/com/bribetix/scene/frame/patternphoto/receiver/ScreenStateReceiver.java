/*
 * Receives screen on and off broadcasts for ScreenStateObservable while it has observers. Each
 * event sets the static screenOn and notifies observers. It then sends the custom screen intent
 * that BatteryReceiver listens for.
 */
package com.bribetix.scene.frame.patternphoto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class ScreenStateReceiver extends BroadcastReceiver {
    final ScreenStateObservable owner;
    private boolean registered = false;

    ScreenStateReceiver(ScreenStateObservable paramScreenStateObservable) {
        this.owner = paramScreenStateObservable;
    }

    public boolean isRegistered() {
        return this.registered;
    }

    public void unregister(Context paramContext) {
        if (paramContext != null) {
            paramContext.unregisterReceiver(this);
            this.registered = false;
        }
    }

    public void register(Context paramContext) {
        if (paramContext != null) {
            IntentFilter localIntentFilter = new IntentFilter();
            // These two broadcasts reach only receivers registered in code, which is why
            // registration happens here at runtime.
            localIntentFilter.addAction("android.intent.action.SCREEN_ON");
            localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
            // Priority only affects delivery order among receivers of ordered broadcasts.
            localIntentFilter.setPriority(1000);
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                // From API 33, a runtime receiver needs an export flag. System screen broadcasts
                // still reach a RECEIVER_NOT_EXPORTED receiver.
                paramContext.registerReceiver(this, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                paramContext.registerReceiver(this, localIntentFilter);
            }
            this.registered = true;
        }
    }

    public void onReceive(Context paramContext, Intent paramIntent) {
        this.owner.setChanged();
        // Any action other than SCREEN_ON counts as off.
        ScreenStateObservable.screenOn = "android.intent.action.SCREEN_ON".equals(paramIntent
                .getAction());
        this.owner.notifyObservers(Boolean.valueOf(ScreenStateObservable.screenOn));
        // The extra uses the same name BatteryReceiver reads, so a screen-on event makes it store
        // and publish battery data again.
        this.owner.screenIntent.putExtra("custome_scrren_on_off",
                ScreenStateObservable.screenOn);
        this.owner.context.sendBroadcast(this.owner.screenIntent);
    }
}
