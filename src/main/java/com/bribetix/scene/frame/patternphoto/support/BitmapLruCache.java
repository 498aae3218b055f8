/*
 * LruCache whose entry sizes are in kilobytes, so the maxSize that BitmapCache passes is a
 * kilobyte budget.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache {

    BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    // Entry size in kilobytes
    @SuppressLint("NewApi")
    @Override
    protected int sizeOf(Object key, Object value) {
        return bitmapSize((String) key, (Bitmap) value);
    }

    @SuppressLint("NewApi")
    protected int bitmapSize(String key, Bitmap bitmap) {
        // From API 19 the allocation size is counted, which can exceed getByteCount for a reused
        // bitmap. Integer division makes a bitmap under 1 KB count as zero.
        return (Build.VERSION.SDK_INT >= 19 ? bitmap.getAllocationByteCount() / 1024
                : bitmap.getByteCount() / 1024);
    }

}
