package com.bribetix.scene.frame.patternphoto.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.data.PropertyCache;
import com.bribetix.scene.frame.patternphoto.service.LockScreenService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the app keeps its images, and how it writes them. The wallpaper file lives in the app's
 * private files folder.
 */
public class ImageStore {

    /**
     * The lock-screen wallpaper: the file the lock screen and the wallpaper screens read.
     */
    public static String getPath(Context context) {
        return new File(context.getFilesDir(), "wallpaper.jpg").getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG at full quality, creating the missing folders. The bitmap is
     * left as it was, so the caller may recycle it afterwards.
     */
    public static void save(String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * Puts a copy of the wallpaper into the shared wallpaper slot "KEY_WALLPAPER_BG" of
     * BitmapCache, so the lock screen need not decode the file again. A copy is kept because
     * callers recycle their bitmap; a slot that is already filled is left as it is.
     */
    public static void save(Context context, Bitmap bitmap) {
        if (bitmap != null) {
            BitmapCache.getInstance(context).putBitmap("KEY_WALLPAPER_BG", bitmap.copy(bitmap.getConfig(), false));
        }
    }

    /**
     * The app's folder for its own images: the "diylocker" folder on external storage, or the
     * private files folder when no external storage is mounted.
     */
    public static String getStoragePath(Context context) {
        String path = AppUtils.getDiyFolderPath();
        return path.length() > 0 ? path : context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * A file of the lock styles (masks, dot images) in the private files folder.
     */
    public static String getFilePath(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    public static String getNormalDotPath(Context context) {
        return getFilePath(context, "pattern_dot_normal.png");
    }

    public static String getPressedDotPath(Context context) {
        return getFilePath(context, "pattern_dot_pressed.png");
    }

    public static String getWallpaperPath(Context context) {
        return getPath(context);
    }

    /**
     * The custom wallpaper image: the wallpaper file itself.
     */
    public static String getImageDir(Context context) {
        return getPath(context);
    }

    /**
     * Writes the bitmap at full quality, creating the missing folders. Returns false when the file
     * cannot be written.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                return bitmap.compress(format, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reloads the wallpaper file into the wallpaper cache.
     */
    public static void refreshWallpaper(Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(getPath(context));
        save(context, bitmap);
    }

    /**
     * Tells the lock screen that the wallpaper changed.
     */
    public static void refreshLockBackground(Context context) {
        context.sendBroadcast(new Intent(Constants.ACTION_CHANGE_WALLPAPER_GRID).setPackage(context.getPackageName()));
    }

    /**
     * Stores the screen's size and density, which ScreenConfig reads.
     */
    public static void initialize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        PropertyCache cache = new PropertyCache(activity.getApplicationContext());
        cache.putFloat("SCREEN_DENSITY", metrics.density);
        cache.putInt("SCREEN_WIDTH", metrics.widthPixels);
        cache.putInt("SCREEN_HEIGTH", metrics.heightPixels);
    }

    /**
     * The keep-alive prompt shows once, and only when one of the cleaner apps that can kill the
     * lock service is installed.
     */
    public static boolean shouldShowPrompt(PreferenceStore prefs) {
        if (!prefs.getBoolean("UNKILLER_PROMPT", true)) {
            return false;
        }
        for (String pkg : CLEANER_PACKAGES) {
            if (AppUtils.isPackageInstalled(LockerApplication.getInstance(), pkg)) {
                prefs.put("UNKILLER_PROMPT", false);
                return true;
            }
        }
        return false;
    }

    private static final String[] CLEANER_PACKAGES = { "com.cleanmaster.mguard", "com.dianxinos.optimizer.duplay",
            "com.qihoo.security", "cn.com.opda.android.clearmaster" };

    /**
     * Lets the user pick the installed cleaner app whose white list should keep the lock
     * service alive.
     */
    public static void openUnkillerSettings(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_unkiller_choose, null);
        Dialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        View.OnClickListener[] listeners = { new CleanMasterOpenListener(dialog), new OptimizerOpenListener(dialog),
                new QihooSecurityOpenListener(dialog), new OpdaClearMasterOpenListener(dialog) };
        int[] ids = { R.id.clean_cm, R.id.clean_om, R.id.clean_qihu, R.id.clean_opda };
        for (int i = 0; i < ids.length; i++) {
            View item = view.findViewById(ids[i]);
            item.setVisibility(AppUtils.isPackageInstalled(activity, CLEANER_PACKAGES[i]) ? View.VISIBLE : View.GONE);
            item.setOnClickListener(listeners[i]);
        }
        dialog.show();
    }

    /**
     * Opens the store page of the companion locker app.
     */
    public static void openLockerPromotion(Activity activity) {
        UrlLauncher.openUrl(activity, "market://details?id=com.ztapps.bribetix", true);
    }

    /**
     * Starts the lock service now that the lock settings are saved.
     */
    public static void activateLocker(Context context) {
        context.startService(new Intent(context, LockScreenService.class));
    }

    /**
     * Notification access is granted through the notification listener settings from API 18 on,
     * and through the accessibility settings before.
     */
    public static boolean isHighApiLevel() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean isNotificationAccessGranted(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }

    public static boolean isNotificationAccessGrantedLegacy(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName());
    }

    // main screen: methods above this line

    /**
     * Starts the package's launch activity, in a new task so that any context may call it. A
     * package that is missing or has no launch activity opens nothing.
     */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens this app's store page, where the user can rate and recommend it.
     */
    public static void openRecommendPage(Context context) {
        UrlLauncher.openUrl(context, "market://details?id=" + context.getPackageName(), true);
    }

    /**
     * Opens the system security settings, where the system screen lock is turned off.
     */
    public static void openSystemLockSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Removes the app's status-bar notification.
     */
    public static void cancelStatusBarNotification(Context context) {
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    // screens: methods above this line

    /**
     * The share image, which AnimationUtils writes and the share intents send.
     */
    public static String getSharePath(Context context) {
        return new File(new File(context.getFilesDir(), "share"), "share.jpg").getAbsolutePath();
    }

    // dialogs and sharing: methods above this line

    // catalogue: methods above this line

    // patterns: methods above this line

    /**
     * Lets the user pick a picture for the tapped key from the gallery. The result comes back to
     * the activity as request 16, which hands it on to the crop screen.
     */
    public static void handleNumberHit(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 16);
    }

    /**
     * A key picture of the grid-picture style (11), by key: "0" to "9".
     */
    public static String getPicturePath(Context context, String key) {
        return getFilePath(context, "gpin_" + key + ".jpg");
    }

    // pictures: methods above this line

    /**
     * The shaped photos of the my-name (6), my-lover (7) and puzzle (9) styles: their screens
     * write them on apply, the lock screen shows them.
     */
    public static String getMyPhotoPath(Context context) {
        return getFilePath(context, "myphoto_mask.jpg");
    }

    public static String getLoverBoyPath(Context context) {
        return getFilePath(context, "myboy_mask.jpg");
    }

    public static String getLoverGirlPath(Context context) {
        return getFilePath(context, "mygirl_mask.jpg");
    }

    public static String getPuzzlePath(Context context) {
        return getFilePath(context, "puzzle_mask.jpg");
    }

    // names: methods above this line

    // wallpaper: methods above this line

    // passwords: methods above this line
}
