/*
 * Closes the shape crop screen: clears the crop view, recycles the given bitmap and finishes
 * without calling setResult here.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;

class ShapeFinishRunnable implements Runnable
{
	// Class level data

	final CropShapeActivity activity;
	final Bitmap bitmap;
		
	// Class methods

	ShapeFinishRunnable(CropShapeActivity activity, Bitmap bitmap)
	{
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run()
	{
		activity.cropImageView.clear();
		bitmap.recycle();

        activity.finish();
	}
}
