/*
 * Decodes one image off the main thread for BitmapCache.loadBitmapInto. doInBackground chooses
 * asset, file or resource decoding from the shape of the key string and stores the result in the
 * shared cache. onPostExecute sets the bitmap only if the view still exists and its AsyncDrawable
 * still points to this task, so a view reused for another key keeps its newer image.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Weak so that a pending task doesn't keep a discarded view alive.
     */
    private final WeakReference imageViewReference;
    private Resources resources;
    private int reqWidth;
    private int reqHeight;
    private boolean isWallpaper;
    final BitmapCache cache;
    /**
     * key is image url or resId
     */
    String key = "";

    public BitmapWorkerTask(BitmapCache cache, ImageView imageView, Resources resources, int reqWidth, int reqHeight, boolean isWallpaper) {
        this.cache = cache;
        this.resources = resources;
        this.imageViewReference = new WeakReference<ImageView>(imageView);
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.isWallpaper = isWallpaper;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap = null;
        try {
            String value = (String) params[0];
            if (value.contains("asset")) {
                bitmap = BitmapCache.decodeSampledAsset(
                        value.substring(value.lastIndexOf("asset")
                                + (value.contains("assets") ? 7 : 6)),
                        reqWidth,
                        reqHeight
                );
            } else if (value.contains(".jpg") || value.contains(".png")) {
                bitmap = BitmapCache.decodeSampledFile(
                        resources, value, reqWidth, reqHeight
                );
            } else {
                // Any other key must parse as an integer resource id. A NumberFormatException is
                // caught below and yields null.
                bitmap = BitmapCache.decodeSampledResource(
                        resources,
                        Integer.valueOf(value), reqWidth, reqHeight
                );
            }
            // Uses the same cache key that loadBitmapInto looks up. putBitmap ignores a null
            // bitmap, so a failed decode stores nothing.
            if (isWallpaper) {
                cache.putBitmap("KEY_WALLPAPER_BG", bitmap);
            } else {
                cache.putBitmap(value, bitmap);
            }
        } catch (Exception ex) {
            return bitmap;
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A cancelled result is not shown, though doInBackground has already stored it in the
        // cache.
        if (isCancelled()) {
            bitmap = null;
        }
        if (imageViewReference != null && bitmap != null) {

            final ImageView imageView = (ImageView) imageViewReference.get();
            final BitmapWorkerTask bitmapWorkerTask = cache
                    .getLoadTask(imageView);
            // Only the task still attached to the view may set its image, which stops an older
            // load from overwriting a newer one.
            if (this == bitmapWorkerTask && imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
