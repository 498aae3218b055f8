/*
 * Ends the crop-background screen with a result: run recycles the held bitmap, then returns
 * RESULT_OK with the given path under "final_path" and finishes the activity.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

class BackgroundFinishRunnable implements Runnable
{
	// Class level data

	final CropBackgroundActivity activity;
	final Bitmap bitmap;
	final String path;

	// Class methods

	BackgroundFinishRunnable(CropBackgroundActivity activity, Bitmap bitmap, String path)
	{
		this.activity = activity;
		this.bitmap = bitmap;
		this.path = path;
	}

	@Override
	public void run()
	{
		// After this, nothing may draw or read the bitmap.
		bitmap.recycle();
		
		Intent data = new Intent();							
		data.putExtra("final_path", path);								
		
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
