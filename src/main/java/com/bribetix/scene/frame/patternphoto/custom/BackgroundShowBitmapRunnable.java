/*
 * Puts the crop-background activity's sourceBitmap into its imageView, reading the field when run
 * rather than at construction.
 */
package com.bribetix.scene.frame.patternphoto.custom;

class BackgroundShowBitmapRunnable implements Runnable
{
	// Class level data

	final CropBackgroundActivity activity;

	// Class methods

	BackgroundShowBitmapRunnable(CropBackgroundActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.imageView.setImageBitmap(activity.sourceBitmap);
	}
}
