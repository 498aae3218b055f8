/*
 * Closes the grid crop screen: clears the crop view, then returns RESULT_OK with the activity's
 * starting intent and finishes.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.app.Activity;

class GridFinishRunnable implements Runnable
{
	// Class level data

	final CropGridPictureActivity activity;

	// Class methods

	GridFinishRunnable(CropGridPictureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.cropImageView.clear();
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
