// Stand-in for xUtils' LogUtils (com.lidroid.xutils.util), which no registry serves: debug logging.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String message) {
        Log.d("xUtils", String.valueOf(message));
    }
}
