// Stand-in for xUtils' LogUtils (com.lidroid.xutils.d), which no registry serves: debug logging.
package com.lidroid.xutils.d;

import android.util.Log;

public class b {
    public static void a(String message) {
        Log.d("xUtils", String.valueOf(message));
    }
}
