/*
 * Receives broadcasts for BatteryStatusObservable while that owner has observers. Battery
 * broadcasts are copied into the owner's shared BatteryStatus. The custom screen broadcast sent by
 * ScreenStateReceiver updates owner.screenOn. Only while the screen is on does each broadcast
 * store plug type, level and status in prefs and notify observers with the status object. While
 * the screen is off, the values are kept in memory only.
 */
package com.bribetix.scene.frame.patternphoto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class BatteryReceiver extends BroadcastReceiver {
    final BatteryStatusObservable owner;
    /**
     * Lets the owner avoid registering twice or unregistering a receiver that is not registered,
     * which makes unregisterReceiver throw IllegalArgumentException.
     */
    private boolean registered = false;

    BatteryReceiver(BatteryStatusObservable paramBatteryStatusObservable) {
        this.owner = paramBatteryStatusObservable;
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
            localIntentFilter.addAction("android.intent.action.BATTERY_CHANGED");
            // The action and extra name that ScreenStateReceiver uses when it rebroadcasts the
            // screen state.
            localIntentFilter.addAction("custome_scrren_on_off");
            // From API 33, a runtime receiver needs an export flag. RECEIVER_NOT_EXPORTED still
            // gets system broadcasts such as BATTERY_CHANGED and this app's own broadcasts.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                paramContext.registerReceiver(this, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                paramContext.registerReceiver(this, localIntentFilter);
            }
            this.registered = true;
        }
    }

    public void onReceive(Context paramContext, Intent paramIntent) {
        String action = paramIntent.getAction();
        if ("custome_scrren_on_off".equals(action)) {
            // A missing extra counts as screen on.
            this.owner.screenOn = paramIntent.getBooleanExtra("custome_scrren_on_off", true);
        } else {
            // Any other action is read as battery data. The defaults of plugged 0, status 1 and
            // level 70 match the owner's starting values.
            this.owner.status.plugType = paramIntent.getIntExtra("plugged", 0);
            this.owner.status.status = paramIntent.getIntExtra("status", 1);
            this.owner.status.level = paramIntent.getIntExtra("level", 70);
        }
        // When the screen turns back on, that broadcast itself triggers a notify with the last
        // stored values, so observers catch up on changes missed while it was off.
        if (this.owner.screenOn) {
            // Must come before notifyObservers, which delivers nothing unless the changed flag is
            // set.
            this.owner.setChanged();
            this.owner.prefs.putInt("PLUGGED_STATUS", this.owner.status.plugType);
            this.owner.prefs.putInt("BATTERY_LEVEL", this.owner.status.level);
            this.owner.prefs.putInt("BATTERY_STATUS", this.owner.status.status);
            this.owner.notifyObservers(this.owner.status);
        }
    }
}
