/*
 * Shared in-memory bitmap cache and loader for ImageViews. loadBitmapInto looks in the LRU cache
 * first. On a miss it puts an AsyncDrawable holding a new BitmapWorkerTask into the view and runs
 * that task on the thread pool; the task decodes with one of the decodeSampled methods and stores
 * its result through putBitmap. getLoadTask and cancelIfDifferent read that AsyncDrawable back to
 * find the view's pending load, so a reused view drops a load for a different key. Each decode
 * helper makes two passes: the first reads only the image bounds, and the second decodes with the
 * inSampleSize from calculateInSampleSize.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.bribetix.scene.frame.patternphoto.LockerApplication;

import java.io.InputStream;

public class BitmapCache {

    private static final Object lock = new Object();
    private static BitmapCache instance;
    /**
     * The budget is one eighth of the VM heap limit, in kilobytes to match BitmapLruCache's entry
     * sizes. For a 256 MB limit, maxKb is 262144 and cacheSizeKb is 32768.
     */
    private static final int maxKb = (int) (Runtime.getRuntime()
            .maxMemory() / 1024);
    private static final int cacheSizeKb = maxKb / 8;
    /**
     * Static and built at class load, so the cache exists before getInstance is first called and
     * is shared by every caller.
     */
    private static LruCache memoryCache = new BitmapLruCache(cacheSizeKb);
    private Context context;

    /**
     * Returns null when the view is null, when it shows any other drawable, or when the task has
     * already been garbage collected.
     */
    static BitmapWorkerTask getLoadTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getTask();
            }
        }
        return null;
    }

    /**
     * Creates the instance lazily under lock. Only the context passed on the first call is kept;
     * later arguments are ignored.
     */
    public static BitmapCache getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new BitmapCache(context);
            }
            return instance;
        }
    }

    private BitmapCache(Context context) {
        this.context = context;
    }

    /**
     * Stores only when key and bitmap are both non-null and the key is absent, so an existing
     * entry is never replaced. The peekBitmap check also counts as a use in the LRU order.
     */
    public void putBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null && peekBitmap(key) == null) {
            this.memoryCache.put(key, bitmap);
        }
    }

    /**
     * Takes the entry out of the cache as it returns it, so a second call with the same key gives
     * null. peekBitmap reads without removing.
     */
    public Bitmap getBitmap(String key) {
        return (Bitmap) this.memoryCache.remove(key);
    }

    public Bitmap peekBitmap(String key) {
        return (Bitmap) this.memoryCache.get(key);
    }

    /**
     * Must be called on the main thread, because it changes the view's drawable and
     * AsyncTask.executeOnExecutor has to be invoked there.
     */
    public void loadBitmapInto(final String key, ImageView imageView,
                               int reqWidth, int reqHeight, boolean isWallpaper) {
        // Does nothing when the view already has a pending task for this same key.
        if (cancelIfDifferent(key, imageView)) {
            Bitmap bitmap = null;
            // Wallpaper loads share the fixed key KEY_WALLPAPER_BG, so a cached wallpaper is
            // reused whatever key is passed in.
            if (isWallpaper) {
                bitmap = peekBitmap("KEY_WALLPAPER_BG");
            } else {
                bitmap = peekBitmap(key);
            }
            // A recycled bitmap can't be drawn, so it is handled like a miss and decoded again.
            if (bitmap != null && !(bitmap.isRecycled())) {
                imageView.setImageBitmap(bitmap);
            } else {
                BitmapWorkerTask worker = new BitmapWorkerTask(this, imageView,
                        context.getResources(), reqWidth, reqHeight, isWallpaper);
                // The drawable has no bitmap and only links the view to the worker. It is set
                // before the task starts so that cancelIfDifferent and onPostExecute can match the
                // view to this task.
                AsyncDrawable asyncDrawable = new AsyncDrawable(
                        context.getResources(), null, worker);
                imageView.setImageDrawable(asyncDrawable);
                worker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, key);
            }
        }
    }

    /**
     * Returns true when a new load should start: either there is no pending task, or the pending
     * task is for another key, in which case it is cancelled with interruption. Returns false when
     * the pending task already loads this key.
     */
    public static boolean cancelIfDifferent(String key, ImageView imageView) {
        BitmapWorkerTask task = getLoadTask(imageView);
        if (task != null) {
            if (!task.key.equals(key)) {
                task.cancel(true); // cancel the task for the imageview
            } else {
                // The same work is already in progress.
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes a drawable resource near the requested size. Returns null if memory runs out during
     * either pass.
     */
    public static Bitmap decodeSampledResource(Resources resources,
                                               int resId, int reqWidth, int reqHeight) {
        Bitmap decode = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // First  decode with inJustDecodeBounds=true to check dimensions
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeResource(resources, resId, options);
            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            decode = BitmapFactory.decodeResource(resources, resId, options);
        } catch (OutOfMemoryError error) {
            return decode;
        }
        return decode;
    }

    /**
     * Same two-pass decode for a file path. The bounds pass sits outside the try, and the full
     * decode returns null on any Exception or OutOfMemoryError.
     */
    public static Bitmap decodeSampledFile(Resources resources,
                                           String path, int reqWidth, int reqHeight) {
        // First  decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap decode = null;
        try {
            decode = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            return decode;
        } catch (OutOfMemoryError error) {
            return decode;
        }
        return decode;
    }

    /**
     * The asset is opened twice because the bounds pass consumes the stream. The first stream is
     * closed before reopening, and the finally block closes the second while ignoring close
     * failures. The bounds pass yields no bitmap, so any failure before the second decode finishes
     * returns null.
     */
    public static Bitmap decodeSampledAsset(String path, int reqWidth,
                                            int reqHeight) {
        InputStream is = null;
        Bitmap decode = null;
        try {
            is = LockerApplication.getInstance().getAssets().open(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode = BitmapFactory.decodeStream(is, null, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            is.close();
            is = LockerApplication.getInstance().getAssets().open(path);
            decode = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception ex) {
            return decode;
        } catch (OutOfMemoryError error) {
            return decode;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // ignore close failures
                }
            }
        }
        return decode;
    }

    /**
     * Returns a power of two. Example for a 4000x3000 image and a 1000x750 request: the first loop
     * stops at 2 because 1500/2 is not above 750. totalPixels is then 12,000,000/2 = 6,000,000
     * against a cap of 1,500,000, so the second loop halves twice, going through 4 to 8, and stops
     * at exactly 1,500,000. The result is 8. An image no larger than the request in both
     * dimensions gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
            long totalPixels = width * height / inSampleSize;
            // Anything more than 2x the requested pixels we'll sample down further
            final long totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Keeps doubling while the pixel count divided by the factor is above twice the
            // requested pixel count.
            while (totalPixels > totalReqPixelsCap) {
                totalPixels /= 2;
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Stretches the bitmap to exactly newWidth by newHeight with filtering. Each axis is scaled on
     * its own, so the aspect ratio is not kept.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }
}
