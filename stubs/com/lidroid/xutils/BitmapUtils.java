// Stand-in for xUtils' BitmapUtils (com.lidroid.xutils), which no registry serves: keeps the
// configuration it is given and clears its disk cache directory.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class BitmapUtils {
    private final String diskCachePath;
    private Bitmap.Config bitmapConfig;
    private boolean flagA;
    private boolean flagB;
    private boolean flagC;
    private com.lidroid.xutils.task.PriorityExecutor executor;

    public BitmapUtils(Context context, String diskCachePath) {
        this.diskCachePath = diskCachePath;
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
    }

    public void a(boolean value) {
        this.flagA = value;
    }

    public void b(boolean value) {
        this.flagB = value;
    }

    public void c(boolean value) {
        this.flagC = value;
    }

    public void a(com.lidroid.xutils.task.PriorityExecutor executor) {
        this.executor = executor;
    }

    /** Clears the cache: deletes everything inside the disk cache directory. */
    public void clearCache() {
        if (diskCachePath == null) {
            return;
        }
        File[] children = new File(diskCachePath).listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
