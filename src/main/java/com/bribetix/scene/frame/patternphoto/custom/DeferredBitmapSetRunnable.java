/*
 * Holds a setBitmap call that ZoomableImageView could not make before it had a width; onLayout
 * replays it once with the same bitmap and reset flag.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;

class DeferredBitmapSetRunnable implements Runnable
{
	// Class level data

	final ZoomableImageView view;
	final Bitmap bitmap;
	final boolean reset;

	// Class methods

	DeferredBitmapSetRunnable(ZoomableImageView view, Bitmap bitmap, boolean reset)
	{
		this.view = view;
		this.bitmap = bitmap;
		this.reset = reset;
	}
	
	@Override
	public void run()
	{
		view.setBitmap(bitmap, reset);
	}
}
