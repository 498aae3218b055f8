package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.graphics.Bitmap;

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
        BitmapCache.getInstance(context).putBitmap("KEY_WALLPAPER_BG", bitmap.copy(bitmap.getConfig(), false));
    }
}
