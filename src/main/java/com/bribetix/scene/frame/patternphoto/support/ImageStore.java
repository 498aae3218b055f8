package com.bribetix.scene.frame.patternphoto.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import com.bribetix.scene.frame.patternphoto.activity.SplashActivity;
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
        write(path, bitmap, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Puts a copy of the wallpaper into the shared wallpaper slot "KEY_WALLPAPER_BG" of
     * BitmapCache, so the lock screen need not decode the file again. A copy is kept because
     * callers recycle their bitmap; a slot that is already filled is left as it is.
     */
    public static void cacheWallpaper(Context context, Bitmap bitmap) {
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
        try {
            return write(path, bitmap, format);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean write(String path, Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            return bitmap.compress(format, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * Reloads the wallpaper file into the wallpaper cache.
     */
    public static void refreshWallpaper(Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(getPath(context));
        cacheWallpaper(context, bitmap);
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
     * Shows the app's ongoing status-bar notification while STATUS_BAR_NOTIFY is on (the default).
     * Its entries open the wallpaper, lock-style and lucky-apps shortcuts: SplashActivity with
     * EXTRA_NOTIFICATION_GRID 1, 3 and 4.
     */
    @SuppressWarnings("deprecation")
    public static void showStatusBarNotification(Context context) {
        if (!new PreferenceStore(context).getBoolean("STATUS_BAR_NOTIFY", true)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.drawable.digit_shape_circle)
                .setContentTitle(context.getString(R.string.app_name)).setOngoing(true);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("STATUS_BAR", context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId("STATUS_BAR");
        }
        int[] labels = { R.string.select_image, R.string.select_style, R.string.select_try };
        int[] grids = { 1, 3, 4 };
        for (int i = 0; i < grids.length; i++) {
            Intent intent = new Intent(context, SplashActivity.class).putExtra(Constants.EXTRA_NOTIFICATION_GRID, grids[i]);
            builder.addAction(0, context.getString(labels[i]), PendingIntent.getActivity(context, grids[i], intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(1, builder.build());
    }

    /**
     * Removes the app's status-bar notification.
     */
    public static void cancelStatusBarNotification(Context context) {
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * The share image, which ShareImageUtils writes and the share intents send.
     */
    public static String getSharePath(Context context) {
        return new File(new File(context.getFilesDir(), "share"), "share.jpg").getAbsolutePath();
    }

    /**
     * Lets the user pick a picture for the tapped key from the gallery. The result comes back to
     * the activity as request 16, which hands it on to the crop screen.
     */
    public static void pickGalleryImage(Activity activity) {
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

    /**
     * Makes the image the lock wallpaper: decodes the file (an absolute path) or the asset (a path
     * relative to the assets folder) at about the screen's size and writes it as the wallpaper
     * file. An image that cannot be read leaves the wallpaper as it was.
     */
    public static void applyWallpaper(String source) {
        LockerApplication app = LockerApplication.getInstance();
        com.bribetix.scene.frame.patternphoto.widget.ScreenConfig screen = com.bribetix.scene.frame.patternphoto.widget.ScreenConfig.getInstance();
        Bitmap bitmap = null;
        try {
            if (source.startsWith(File.separator)) {
                bitmap = BitmapCache.decodeSampledFile(null, source, screen.screenWidth, screen.screenHeight);
            } else {
                java.io.InputStream in = app.getAssets().open(source);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
            if (bitmap != null) {
                save(getPath(app), bitmap);
            }
        } catch (IOException e) {
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * The wallpaper file changed: the cached wallpaper is dropped and read again from the file.
     */
    public static void notifyWallpaperChanged(Context context) {
        BitmapCache.getInstance(context).getBitmap("KEY_WALLPAPER_BG");
        refreshWallpaper(context);
    }

    /**
     * Writes the bitmap as a JPEG, scaled down to the smallest size that still covers width by
     * height (never up). The bitmap is left as it was. Returns false when the file cannot be
     * written.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, int width, int height) {
        float scale = Math.min(1f, Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true) : bitmap;
        boolean saved = saveBitmap(path, scaled, Bitmap.CompressFormat.JPEG);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return saved;
    }

    /**
     * Writes a small copy of the image file source as target, covering width by height.
     */
    public static void saveThumbnail(String source, String target, int width, int height) {
        Bitmap bitmap = BitmapCache.decodeSampledFile(null, source, width, height);
        if (bitmap != null) {
            saveBitmap(target, bitmap, width, height);
            bitmap.recycle();
        }
    }

    /**
     * Where the camera writes the photo taken for a new background.
     */
    public static String getCameraImagePath() {
        return new File(LockerApplication.getInstance().getFilesDir(), "camera.jpg").getAbsolutePath();
    }

    /**
     * A blurred copy of the bitmap, made by shrinking it to a tenth and stretching it back to a
     * quarter of its size. Null gives null.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 10),
                Math.max(1, bitmap.getHeight() / 10), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, Math.max(1, bitmap.getWidth() / 4),
                Math.max(1, bitmap.getHeight() / 4), true);
        if (small != blurred) {
            small.recycle();
        }
        return blurred;
    }

    /**
     * Messaging apps whose icons (those installed) the lock screen's message-preview row shows.
     */
    public static java.util.List appPackages = java.util.Arrays.asList("com.whatsapp", "com.facebook.orca",
            "com.google.android.apps.messaging", "com.android.mms", "com.google.android.gm", "jp.naver.line.android",
            "com.tencent.mm", "org.telegram.messenger");

    /**
     * The launcher icon of an installed package, or null.
     */
    public static android.graphics.drawable.Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Makes sure the app's image folder exists.
     */
    public static void prepareStorage(Context context) {
        new File(getStoragePath(context)).mkdirs();
    }

    /**
     * True while the system keyguard is locked.
     */
    public static boolean isLocked(Context context) {
        return ((android.app.KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    /**
     * The task in front and its top activity, as "id/component", or null when unknown. Only used
     * below API 21, where other apps' tasks can be read.
     */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        java.util.List<android.app.ActivityManager.RunningTaskInfo> tasks = ((android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).id + "/" + tasks.get(0).topActivity.flattenToString();
    }

    /**
     * The time code: the current time as four digits, hours (00-23) then minutes, e.g. "0930".
     */
    public static boolean isTimePasscode(Context context, String code) {
        return new java.text.SimpleDateFormat("HHmm", java.util.Locale.US).format(new java.util.Date()).equals(code);
    }

    /**
     * Decoding options that sample the image file at path down to about width by height (a power
     * of two), so a large photo does not fill the memory.
     */
    public static BitmapFactory.Options getSampleOptions(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapCache.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * The sample options at 2 bytes a pixel, for a second try after running out of memory.
     */
    public static BitmapFactory.Options getLowMemoryOptions(String path, int width, int height) {
        BitmapFactory.Options options = getSampleOptions(path, width, height);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    /**
     * Tells the user the picked image could not be read. Callable from any thread.
     */
    public static void showLoadError(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                android.widget.Toast.makeText(activity, R.string.crops_load_error, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The file behind a picked image: the path of a file Uri, or the media store's file of a content
     * Uri; null when there is none.
     */
    public static String getPathFromUri(android.content.ContentResolver resolver, android.net.Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        android.database.Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[] { android.provider.MediaStore.Images.Media.DATA }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (RuntimeException e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * A copy of the bitmap turned clockwise by degrees; the bitmap itself is left as it was.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
