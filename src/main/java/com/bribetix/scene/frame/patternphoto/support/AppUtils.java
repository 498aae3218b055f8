/*
 * Static helpers with no shared state: package version lookups, locale and network checks,
 * creation of a folder on external storage, and a comparison of the version against a stored
 * value. The lookups that catch exceptions turn them into a fallback return of -1, null, false or
 * an empty string instead of throwing.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;

import java.io.File;
import java.util.Locale;

public class AppUtils {
    /**
     * Values up to 2 pass through unchanged and any value above 2 becomes 2.1: 1.5 gives 1.5, 2.0
     * gives 2.0 and 2.4 gives 2.1.
     */
    public static float clampToMaxScale(final float scale) {
        return (scale > 2) ? 2.1f : scale;
    }

    /**
     * Tries to create the folder at the external storage root plus DIY_FOLDER_SUFFIX and returns
     * that path. It returns an empty string when storage is not mounted or creation throws; a
     * false result from mkdirs still returns the path.
     */
    public static String getDiyFolderPath() {
        String path = "";
        if (isSdCardMounted()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + Constants.DIY_FOLDER_SUFFIX;
            try {
                new File(path + "/").mkdirs();
            } catch (Exception ignore) {
                path = "";
            }
        }

        return path;
    }

    public static int getVersionCode(final Context context) {
        int versionCode = -1;
        if (context != null) {
            // The ComponentName only supplies the context's package name; any exception leaves
            // versionCode at -1.
            final ComponentName componentName = new ComponentName(context, context.getClass());
            try {
                final PackageManager packageManager = context.getPackageManager();
                final PackageInfo packageInfo = packageManager.getPackageInfo(componentName.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
            }
        }

        return versionCode;
    }

    public static String getVersionName(final Context context) {
        String versionName = null;
        if (context != null) {
            final ComponentName componentName = new ComponentName(context, context.getClass());
            try {
                final PackageManager packageManager = context.getPackageManager();
                final PackageInfo packageInfo = packageManager.getPackageInfo(componentName.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
            }
        }

        return versionName;
    }

    public static boolean isChineseLocale() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    public static boolean isEnglishLocale() {
        return "en".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    public static boolean isEnglishLocaleAlt() {
        return "en".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    public static boolean isNetworkAvailable(final Context context) {
        boolean available = false;
        if (context != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                try {
                    // Needs both a non-null active network and isAvailable; any exception from the
                    // manager counts as no network.
                    if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()) {
                        available = true;
                        return available;
                    }
                } catch (Exception e) {
                }
            }
        }

        return available;
    }

    public static boolean isPackageInstalled(final Context context, final String packageName) {
        boolean installed = true;
        try {
            final PackageManager packageManager = context.getPackageManager();
            // Only a thrown exception matters: a package that is not found, or a null context,
            // makes the result false.
            packageManager.getPackageInfo(packageName, 256);
        } catch (Exception e) {
            installed = false;
        }
        return installed;    }

    public static boolean isSdCardMounted() {
        boolean ret = false;
        // Only MEDIA_MOUNTED counts, so read-only media and every other state give false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ret = true;
        }
        return ret;
    }

    public static boolean isUpdateAvailable(final Context context, final PreferenceStore pref) {
        boolean updated = true;
        final int versionCode = getVersionCode(context);
        // With no stored VERSION_CODE the default equals the current code, so the result is false.
        // It is true only when the current code is greater than the stored one, e.g. stored 5 and
        // current 6.
        if (versionCode <= pref.getInt("VERSION_CODE", versionCode) ) {
            updated = false;
        }
        return updated;
    }
}
