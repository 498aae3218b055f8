/*
 * Loads the grid activity's bitmap into its crop view and builds the first crop frame: the largest
 * rectangle with the target aspect ratio that fits within both the bitmap and the target size,
 * centred on the bitmap. The resulting ShapeGeometry becomes the view's geometry and the active
 * cropFrame.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

class GridCropSetupRunnable implements Runnable
{
	// Class level data

	final CropGridPictureActivity activity;

	// Class methods

	GridCropSetupRunnable(CropGridPictureActivity activity)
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
		int cropWidth = sourceWidth < activity.targetWidth ? sourceWidth : activity.targetWidth;
		int cropHeight = sourceHeight < activity.targetHeight ? sourceHeight : activity.targetHeight;

		// Integer arithmetic, multiplying before dividing. Example: a 500x800 bitmap with a
		// 600x400 target starts at 500x400; 500 > 600 is false, so height becomes 500*400/600 =
		// 333, placed at left 0, top 233.
		if (cropWidth > cropHeight * activity.targetWidth / activity.targetHeight)
			cropWidth = cropHeight * activity.targetWidth / activity.targetHeight;		
		else
			cropHeight = cropWidth * activity.targetHeight / activity.targetWidth;
		
		int left = (sourceWidth - cropWidth)/2;
		int top = (sourceHeight - cropHeight)/2;
		int right = left + cropWidth;  
		int bottom = top + cropHeight;

		RectF cropRect = new RectF(left, top, right, bottom);
		geometry.setup(matrix, orgRect, cropRect, activity.shape);

		activity.cropImageView.geometry = geometry;
		activity.cropImageView.invalidate();
		activity.cropFrame = activity.cropImageView.geometry;
		activity.cropFrame.setActive(true);
	}
}
