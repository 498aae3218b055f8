package com.bribetix.scene.frame.patternphoto.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

import java.io.IOException;

/**
 * Renders the share image: an image scaled and written as a JPEG file. It does file work, so
 * callers run it on a worker thread before they share the file.
 */
public class ShareImageUtils {

    /**
     * Writes the image file at source, scaled by scale, as the JPEG file target. A source that
     * cannot be decoded, or a target that cannot be written, leaves the target as it was.
     */
    public static void writeScaled(Context context, String source, String target, float scale) {
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap != null) {
            write(bitmap, scale, target);
            bitmap.recycle();
        }
    }

    /**
     * Writes the bitmap as the share image, at most the screen's width wide. The bitmap is left as
     * it was.
     */
    public static void saveShareImage(Activity activity, ScreenConfig config, Bitmap bitmap) {
        write(bitmap, Math.min(1f, (float) config.screenWidth / bitmap.getWidth()), ImageStore.getSharePath(activity));
    }

    private static void write(Bitmap bitmap, float scale, String target) {
        Bitmap scaled = bitmap;
        if (scale != 1f) {
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        try {
            ImageStore.save(target, scaled);
        } catch (IOException e) {
        } finally {
            if (scaled != bitmap) {
                scaled.recycle();
            }
        }
    }
}
