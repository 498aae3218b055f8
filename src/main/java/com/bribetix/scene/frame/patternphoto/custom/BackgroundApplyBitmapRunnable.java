/*
 * Defers a call to the crop-background activity's applyBitmap until run, passing the activity
 * itself and the held bitmap.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;

class BackgroundApplyBitmapRunnable implements Runnable
{
	// Class level data

	final CropBackgroundActivity activity;
	final Bitmap bitmap;
	
	// Class methods

	BackgroundApplyBitmapRunnable(CropBackgroundActivity activity, Bitmap bitmap)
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
