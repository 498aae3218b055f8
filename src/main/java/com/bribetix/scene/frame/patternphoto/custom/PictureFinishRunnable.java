/*
 * Closes the picture crop screen: clears the crop view, recycles the given bitmap, then returns
 * RESULT_OK with the starting intent and finishes.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.app.Activity;
import android.graphics.Bitmap;

class PictureFinishRunnable implements Runnable
{
	// Class level data

	final CropPictureActivity activity;
	final Bitmap bitmap;
	
	// Class methods

	PictureFinishRunnable(CropPictureActivity activity, Bitmap bitmap)
	{
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run()
	{
		activity.cropImageView.clear();
		bitmap.recycle();
		
    	activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();
	}
}
