/*
 * Defers a call to the shape crop activity's applyBitmap until run, passing the activity itself
 * and the held bitmap.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;

class ShapeApplyBitmapRunnable implements Runnable
{
	// Class level data

	final CropShapeActivity activity;
	final Bitmap bitmap;
	
	// Class methods

	ShapeApplyBitmapRunnable(CropShapeActivity activity, Bitmap bitmap)
	{
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run()
	{
		activity.applyBitmap(activity, bitmap);
	}
}
