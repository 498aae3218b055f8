/*
 * Receives package added and removed broadcasts while PackageChangeObservable has observers. Each
 * broadcast marks the owner changed and notifies its observers with whether the package was added.
 * The registered flag lets the owner register and unregister only once.
 */
package com.bribetix.scene.frame.patternphoto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class PackageChangeReceiver extends BroadcastReceiver {
    PackageChangeObservable owner;
    private boolean registered;

    PackageChangeReceiver(PackageChangeObservable owner) {
        this.owner = owner;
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
            localIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            localIntentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            // Package broadcasts carry a package: URI, so without this data scheme the filter
            // matches none of them.
            localIntentFilter.addDataScheme("package");
            // Priority only affects delivery order among receivers of ordered broadcasts.
            localIntentFilter.setPriority(1000);
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                // From API 33, a runtime receiver needs an export flag. System package broadcasts
                // still reach a RECEIVER_NOT_EXPORTED receiver.
                paramContext.registerReceiver(this, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                paramContext.registerReceiver(this, localIntentFilter);
            }
            this.registered = true;
        }
    }

    public void onReceive(Context context, Intent paramIntent) {
        owner.setChanged();
        // Any action other than PACKAGE_ADDED, which here means PACKAGE_REMOVED, gives false. An
        // app update sends both broadcasts, so observers see false and then true.
        boolean added = "android.intent.action.PACKAGE_ADDED".equals(paramIntent.getAction());
        owner.notifyObservers(Boolean.valueOf(added));
    }
}
