/*
 * Detects the ROM and its build from Build fields and system properties, and checks or opens the
 * app's permission settings. Every property lookup goes through getSystemProperty. It consults
 * PropertyCache before running getprop and stores whatever it got, so a property with a non-empty
 * cached value is not read from the shell again. isMiuiV5Rom also needs isNewerMiuiBuild, and
 * hasExtraFlag and isNotRestricted answer false unless isMiuiV5Rom holds. The checks mostly
 * swallow exceptions and answer false.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PropertyCache;
import com.bribetix.scene.frame.patternphoto.support.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * MIUI系统相关的检测和跳转工具
 */
public class MiuiUtils {

    /**
     * 得到系统属性
     *
     * @param context
     * @param propertyName
     * @return
     */
    public static String getSystemProperty(Context context, String propertyName) {
        String line = "";
        BufferedReader input = null;
        PropertyCache cache = new PropertyCache(context);
        // An empty cached value counts as a miss, so only non-empty results skip the shell call.
        line = cache.getString(propertyName, "");
        if (!TextUtils.isEmpty(line)) {
            return line;
        }
        try {
            // Runs getprop in a child process and keeps only the first line of its output, read
            // with a 1024-char buffer.
            java.lang.Process p = Runtime.getRuntime().exec(
                    "getprop " + propertyName
            );
            input = new BufferedReader(
                    new InputStreamReader(p.getInputStream()),
                    1024
            );
            line = input.readLine();
        } catch (Exception e) {
            // Any failure to start or read the process yields the literal UNKNOWN. That value is
            // cached like a real one, so later calls return UNKNOWN without retrying.
            line = "UNKNOWN";
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
            }
        }
        // Stores the result under the property name so the next call takes the cache path.
        cache.putString(propertyName, line);
        return line;
    }

    /**
     * 判断是否MIUI系统
     *
     * @return boolean {@code true} or {@code false}
     */
    public static boolean isMiuiDevice() {
        // Tests run in a fixed order: display, model, device, manufacturer and product strings
        // first, and the version property last because it may spawn getprop. The first match wins,
        // and any exception answers false.
        try {
            if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("MIUI")) {
                return true;
            }
            if (Build.MODEL != null && Build.MODEL.contains("MI-ONE")) {
                return true;
            }
            if (Build.DEVICE != null && Build.DEVICE.contains("mione")) {
                return true;
            }
            if (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                return true;
            }
            if (Build.PRODUCT != null && Build.PRODUCT.contains("mione")) {
                return true;
            }
            // Only a version name of exactly V5 counts here; other names fall through to false.
            if ("V5".equals(getSystemProperty(LockerApplication.getInstance(), "ro.miui.ui.version.name"))) {
                return true;
            }
        } catch (Exception ignored) {
            return false;
        }
        return false;
    }

    /**
     * 判断是版本是否是miui 5
     *
     * @return
     */
    public static boolean isMiuiV5Rom() {
        // Requires both the V5 version name and a build that isNewerMiuiBuild accepts; the V6 and
        // V7 checks below test the name alone.
        String rom = getSystemProperty(LockerApplication.getInstance(), "ro.miui.ui.version.name");
        if (rom.equals("V5") && isNewerMiuiBuild()) return true;
        return false;
    }

    /**
     * 判断是版本是否是miui 6
     *
     * @return
     */
    public static boolean isMiuiV6Rom() {
        String rom = getSystemProperty(LockerApplication.getInstance(), "ro.miui.ui.version.name");
        if (rom.equals("V6")) return true;
        return false;
    }

    /**
     * 判断是版本是否是miui 7
     *
     * @return
     */
    public static boolean isMiuiV7Rom() {
        String rom = getSystemProperty(LockerApplication.getInstance(), "ro.miui.ui.version.name");
        if (rom.equals("V7")) return true;
        return false;
    }

    /**
     * 根据ro.build.version.incremental判断miui系统的构建版本是否足够新
     *
     * @return
     */
    public static boolean isNewerMiuiBuild() {
        try {
            // The incremental build string is matched by prefix. Several prefixes pass outright,
            // two are compared numerically, and anything else is treated as a dotted version
            // checked against 3.3.29.
            String build = getSystemProperty(LockerApplication.getInstance(), "ro.build.version.incremental");
            if (build.startsWith("JLB"))
            {
                // The text after the three-letter prefix is parsed as a float. JLB22.0 gives 22.0
                // and passes, JLB21 gives 21.0 and fails, and non-numeric text throws, so the
                // catch answers false.
                if (Float.valueOf(build.substring(3, build.length())) >= 22.0f)
                    return true;
                else
                    return false;
            } else if (build.startsWith("JX"))
            {
                return true;
            } else if (build.startsWith("JH"))
            {
                return true;
            } else if (build.startsWith("KH"))
            {
                return true;
            } else if (build.startsWith("JMA"))
            {
                // Parsing starts at index 7, so a string of seven characters or fewer throws and
                // answers false.
                if (Float.valueOf(build.substring(7, build.length())) >= 1.0f)
                    return true;
                else
                    return false;
            } else if (build.startsWith("HBJ"))
            {
                return true;
            } else if (build.startsWith("KX")) {
                return true;
            } else if (build.startsWith("LH")) {
                return true;
            } else if (build.startsWith("LX")) {
                return true;
            } else {
                if (build.equals("3.3.29"))
                    return true;
                else {
                    String milestone = "3.3.29";
                    String[] version1 = build.split("\\.");
                    String[] version2 = milestone.split("\\.");
                    if (version1.length > version2.length)
                        return true;
                    if (version1.length < version2.length)
                        return false;
                    // Equal-length versions are compared part by part from the left. For example,
                    // 3.4.1 beats 3.3.29 at the second part, and 3.3.2 loses at the third; a
                    // non-numeric part throws and answers false.
                    for (int i = 0; i < version1.length; i++) {
                        int v1 = Integer.valueOf(version1[i]);
                        int v2 = Integer.valueOf(version2[i]);

                        if (v1 > v2)
                            return true;
                        if (v1 < v2)
                            return false;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        // This is reached when every compared part is equal.
        return true;
    }

    /**
     * 判断某个权限是否已经被授予
     *
     * @param context
     * @return
     */
    @TargetApi(19)
    public static boolean isPermissionGranted(Context context) {
        // From KitKat on, the answer comes from checkAppOp with op code 24; older releases test a
        // bit in this app's own ApplicationInfo flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return checkAppOp(context, 24);
        else
            return (context.getApplicationInfo().flags & 0x8000000) != 0;
    }

    /**
     * 检查某个操作是否被允许
     *
     * @param context
     * @param op      操作码
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkAppOp(Context context, int op) {
        // The guard repeats the API check, so direct callers below API 19 get false without
        // touching AppOpsManager.
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // checkOp(int, int, String) is looked up by reflection. Any lookup, invocation or
                // cast failure is swallowed and falls through to false, and only MODE_ALLOWED
                // counts as granted.
                Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
                int result = (Integer) method.invoke(ops, op, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;//AppOpsManager.MODE_ALLOWED = is granted
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 判断app是否是系统程序
     * 如果应用flags包含FLAG_SYSTEM表示是系统应用程序
     *
     * @param app
     * @return
     */
    public static boolean isSystemApp(ApplicationInfo app) {
        return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * 在MIUI V5上检查非系统应用是否带有MIUI的额外标志位
     *
     * @param context
     * @return
     */
    public static boolean hasExtraFlag(Context context) {
        // Outside a V5 ROM with a new enough build, this answers false without looking at the
        // package.
        if (isMiuiV5Rom()) {
            try {
                // Inspects the package named by Constants.GRID_PACKAGE_NAME rather than the
                // context's own package; a failed lookup answers false.
                PackageInfo pack = context.getPackageManager().getPackageInfo(Constants.GRID_PACKAGE_NAME, 0);
                ApplicationInfo app = pack.applicationInfo;
                // 判断是否为非系统级应用程序
                if (!isSystemApp(app)) {
                    // System apps are skipped; a non-system app passes only when bit 30 of its
                    // flags is set.
                    int flags = app.flags;
                    int indicatingFlags = 1 << 30; // for miui
                    if ((flags & indicatingFlags) != 0) {
                        return true;
                    }
                }
            } catch (Exception ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * 在MIUI V5上检查应用的标志位是否没有受限制
     *
     * @param context
     * @return
     */
    public static boolean isNotRestricted(Context context) {
        if (isMiuiV5Rom()) {
            ApplicationInfo appInfo;
            try {
                // A failed lookup of the GRID_PACKAGE_NAME package answers false, the same as the
                // non-V5 case.
                PackageInfo pack = context.getPackageManager().getPackageInfo(Constants.GRID_PACKAGE_NAME, 0);
                appInfo = pack.applicationInfo;
            } catch (Exception ignored) {
                return false;
            }
            int flags = appInfo.flags;
            // Two exact flag values, and any value with bit 27 set, count as restricted; every
            // other flag value answers true.
            if (109624900 == flags || 109624902 == flags || (flags & (1 << 27)) != 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开应用程序详细配置界面
     *
     * @param context
     * @param packageName
     */
    public static void openAppDetailsSettings(Context context, String packageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI selects which app's details screen opens. Any failure to start it
            // is silently dropped.
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Open developer settings.
     *
     * @param context
     */
    public static void openDeveloperSettings(Context context) {
        try {
            // A failure to start the activity is swallowed, so callers get no sign that the screen
            // did not open.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到MIUI安全中心的权限编辑界面
     *
     * @param context
     */
    public static void openPermissionEditor(Context context) {
        Intent intent = new Intent();
        // Targets a fixed component by package and class name and passes this app's package as
        // extra_pkgname. Unlike the two openers above, nothing catches a startActivity failure
        // here, so it reaches the caller.
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", context.getPackageName());
        context.startActivity(intent);
    }
}
