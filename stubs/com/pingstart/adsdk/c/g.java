// Stand-in for the PingStart ad SDK, which no registry serves: package helper; a(...) tells
// whether an app is installed, checked with PackageManager.
package com.pingstart.adsdk.c;

import android.content.Context;
import android.content.pm.PackageManager;

public class g {
    public static boolean a(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
