/*
 * Placeholder drawable that BitmapCache puts in an ImageView while a BitmapWorkerTask loads.
 * getTask lets callers find that pending task from the view, and the weak reference keeps the
 * drawable from holding the task alive.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {

    private final WeakReference taskReference;

    public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask task) {
        super(res, bitmap);
        taskReference = new WeakReference<>(task);
    }

    public BitmapWorkerTask getTask() {
        return (BitmapWorkerTask) taskReference.get();
    }
}
