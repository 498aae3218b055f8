/*
 * Defers a call to the picture crop activity's applyBitmap until run, passing the activity itself
 * and the held bitmap.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;

class PictureApplyBitmapRunnable implements Runnable
{
	// Class level data

	final CropPictureActivity activity;
	final Bitmap bitmap;
	
	// Class methods

	PictureApplyBitmapRunnable(CropPictureActivity activity, Bitmap bitmap)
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
