/*
 * Loads the picture activity's bitmap into its crop view and starts a centred square crop frame.
 * Its side is the shorter bitmap side, capped at activity.cropSize. The ShapeGeometry built from
 * it becomes the view's geometry and the active cropFrame.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

class PictureCropSetupRunnable implements Runnable
{
	// Class level data

	final CropPictureActivity activity;

	// Class methods

	PictureCropSetupRunnable(CropPictureActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{		
		// Initialize crop geometry
		activity.cropImageView.setBitmap(activity.sourceBitmap, true);		
		Matrix matrix = activity.cropImageView.getImageMatrix();	

		ShapeGeometry geometry = new ShapeGeometry(activity.cropImageView);
		
		int sourceWidth = activity.sourceBitmap.getWidth();
		int sourceHeight = activity.sourceBitmap.getHeight();

		Rect orgRect = new Rect(0, 0, sourceWidth, sourceHeight);
		// Example: an 800x600 bitmap with cropSize 400 gives side 400 at left 200, top 100; with
		// cropSize 1000 the side stays 600 at left 100, top 0.
		int minimum = sourceWidth < sourceHeight ? sourceWidth : sourceHeight;
		if (activity.cropSize < minimum)
			minimum = activity.cropSize;
			
		int left = (sourceWidth - minimum)/2;
		int top = (sourceHeight - minimum)/2;
		int right = left + minimum;
		int bottom = top + minimum;

		RectF cropRect = new RectF(left, top, right, bottom);
		geometry.setup(matrix, orgRect, cropRect, activity.shape);

		activity.cropImageView.geometry = geometry;
		activity.cropImageView.invalidate();
		activity.cropFrame = activity.cropImageView.geometry;
		activity.cropFrame.setActive(true);
	}
}
