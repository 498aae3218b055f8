/*
 * Finds camera apps, opens the camera and, while polling is on, repeatedly broadcasts
 * ACTION_CAMERA_RETURN_LOCKER_GRID. The package list is a static cache shared by all callers.
 * isCameraPackage checks a package against that cache and, below API 21, also requires a signature
 * from ImageStore to stay equal between calls. startCameraPolling resets that signature, then
 * starts either a CameraPollTask thread on the static pollingActive flag (API 21+) or a repeating
 * alarm; stopCameraPolling ends both.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraLauncher {
    private static CameraLauncher instance;
    /**
     * Filled lazily by getCameraPackages and never cleared here, so it keeps whatever the first
     * non-empty query found.
     */
    private static List cameraPackages = new ArrayList();
    private String lastSignature;
    static boolean pollingActive;

    private CameraLauncher() {
    }

    /**
     * The context is not used; every call returns the one instance made on the first call.
     */
    public static CameraLauncher getInstance(final Context context) {
        if (instance == null) {
            instance = new CameraLauncher();
        }

        return instance;
    }

    public static List getCameraPackages(final Context context) {
        // A non-empty cache is returned as is, so packages installed later are not picked up,
        // while an empty one triggers a fresh query on each call. A package that handles both
        // camera actions is added twice.
        if (CameraLauncher.cameraPackages != null && CameraLauncher.cameraPackages.size() > 0) return CameraLauncher.cameraPackages;
        try {
            final PackageManager packageManager = context.getPackageManager();
            final List<ResolveInfo> cameraActivities = packageManager.queryIntentActivities(new Intent("android.media.action.STILL_IMAGE_CAMERA"), 0);
            final Iterator<ResolveInfo> cameraIterator = cameraActivities.iterator();
            while (cameraIterator.hasNext()) {
                CameraLauncher.cameraPackages.add(cameraIterator.next().activityInfo.packageName);
            }
            cameraActivities.clear();
            final List<ResolveInfo> secureActivities = packageManager.queryIntentActivities(new Intent("android.media.action.STILL_IMAGE_CAMERA_SECURE"), 0);
            final Iterator<ResolveInfo> secureIterator = secureActivities.iterator();
            while (secureIterator.hasNext()) {
                CameraLauncher.cameraPackages.add(secureIterator.next().activityInfo.packageName);
            }
            secureActivities.clear();
        } catch (Exception e) {
        }

        return CameraLauncher.cameraPackages;
    }

    @SuppressLint("InlinedApi")
    public static boolean openCamera(final Context context, final boolean preferSecure) {
        boolean started;
        try {
            final Intent intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
            if (preferSecure && hasSecureCamera(context)) {
                intent.setAction("android.media.action.STILL_IMAGE_CAMERA_SECURE");
            }

            // NEW_TASK lets a non-activity context start the camera, and CLEAR_TASK clears that
            // task before the camera starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the activity stores NOT_SHOW_CAMERA as true in the
            // application's preferences and returns false.
            new PreferenceStore(LockerApplication.getInstance()).put("NOT_SHOW_CAMERA", true);
            started = false;
            return started;
        }
        started = true;

        return started;
    }

    @SuppressLint({"InlinedApi"})

    public static boolean hasSecureCamera(final Context context) {
        // The secure still-image action exists from API 17, so older devices get false without a
        // query.
        if (Build.VERSION.SDK_INT >= 17) {
            final List secureActivities = context.getPackageManager().queryIntentActivities(new Intent("android.media.action.STILL_IMAGE_CAMERA_SECURE"), PackageManager.GET_ACTIVITIES);
            if ((secureActivities != null) && (secureActivities.size() > 0)) return true;
        } else {
            return false;
        }
        return false;

    }

    public static void sendOpenCameraBroadcast(final Context context, final int action) {
        final Intent intent = new Intent(Constants.ACTION_CLICK_CAMERA_GRID);
        intent.putExtra("ACTION_OPEN_CAMERA", action);
        context.sendBroadcast(intent);
    }

    public boolean isCameraPackage(final Context context, final String packageName) {
        // Trace below API 21 after startCameraPolling: signature A on the first call is stored and
        // gives true, A again gives true, and B then gives false and becomes the new reference. A
        // null signature compared with a stored one gives false.
        boolean isCamera = CameraLauncher.getCameraPackages(context).contains(packageName);
        if (isCamera && Build.VERSION.SDK_INT < 21) {
            final String signature = ImageStore.getSignature(context);
            if (this.lastSignature == null) {
                this.lastSignature = signature;
            } else {
                boolean matches;
                if (signature != null && signature.equals(this.lastSignature)) {
                    matches = true;
                } else {
                    matches = false;
                }

                this.lastSignature = signature;
                isCamera = matches;
            }
        }

        return isCamera;
    }

    public void startCameraPolling(final Context context, final int initialDelay) {
        // Clearing the signature makes the next isCameraPackage call below API 21 take the
        // first-call path and accept the current signature.
        this.lastSignature = null;
        if (Build.VERSION.SDK_INT >= 21) {
            CameraLauncher.pollingActive = true;
            new Thread(new CameraPollTask(this, initialDelay, context)).start();
            return;
        }

            // Below API 21 the first broadcast comes initialDelay ms after the call and then every
            // 150 ms. Request code 0 and the same action let stopCameraPolling cancel it.
            final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(Constants.ACTION_CAMERA_RETURN_LOCKER_GRID), PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC, System.currentTimeMillis() + initialDelay, 150L, broadcast);
            return;

    }

    public void stopCameraPolling(final Context context) {
        CameraLauncher.pollingActive = false;
        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(Constants.ACTION_CAMERA_RETURN_LOCKER_GRID), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(broadcast);
    }
}
