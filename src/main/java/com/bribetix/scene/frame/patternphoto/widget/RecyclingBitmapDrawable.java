/*
 * BitmapDrawable that recycles its bitmap once nothing holds it: setInUse raises or lowers a
 * reference count, and every change rechecks whether the bitmap can be freed.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

@SuppressWarnings("deprecation")
public class RecyclingBitmapDrawable extends BitmapDrawable {
	private int lockCount = 0;
	private int refCount = 0;
	private boolean hasBeenReferenced;

	public RecyclingBitmapDrawable(Resources resources, Bitmap bitmap) {
		super(resources, bitmap);
	}

	public void setInUse(boolean incrementRef) {
		synchronized (this) {
			if (incrementRef) {
				refCount++;
				hasBeenReferenced = true;
			} else {
				refCount--;
			}
		}
		recycleIfUnused();
	}

	private synchronized void recycleIfUnused() {
		// All conditions must hold: lockCount and refCount at zero or below, at least one earlier
		// setInUse(true), and a bitmap not yet recycled. For example, true, true, false, false
		// recycles on the last call, while a single false on a fresh drawable never does.
		if (lockCount <= 0 && refCount <= 0 && hasBeenReferenced && isBitmapValid()) {
			getBitmap().recycle();
		}
	}

	private synchronized boolean isBitmapValid() {
		Bitmap b = getBitmap();
		return b != null && !b.isRecycled();
	}
}
