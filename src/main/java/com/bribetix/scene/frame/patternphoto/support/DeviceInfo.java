package com.bribetix.scene.frame.patternphoto.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bribetix.scene.frame.grid.R;

/**
 * Device, time and store checks.
 */
public class DeviceInfo {

    /**
     * A time is stale once a day has passed since it.
     */
    public static boolean isStale(long time) {
        return isTimeElapsed(time, 24 * 60 * 60 * 1000L);
    }

    public static boolean isTimeElapsed(long last, long interval) {
        return System.currentTimeMillis() - last >= interval;
    }

    /**
     * True when an app can open market:// links.
     */
    public static boolean isMarketAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * The first-install prompt: recommends the companion locker app, whose store page opens on
     * OK. Type 1 is the first install, the only one the app shows.
     */
    public static void showPrompt(final Activity activity, int type) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(R.string.first_install_prompt)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ImageStore.openLockerPromotion(activity);
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(android.content.Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Where the app was installed from: the installing store's package, or "" when unknown.
     */
    public static String getCampaign(android.content.Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True while less than delay milliseconds have passed since unlockTime.
     */
    public static boolean isWithinDelay(long unlockTime, long delay) {
        return System.currentTimeMillis() - unlockTime < delay;
    }
}
