package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

class ShapeCropSetupRunnable implements Runnable
{
	// Class level data

	final CropShapeActivity activity;

	// Class methods

	ShapeCropSetupRunnable(CropShapeActivity activity)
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
		// The square side is twice the screen's dots per inch (density x 160), capped by the
		// shorter side. Example: 300 dpi on an 800x500 bitmap gives a 500 square at (150, 0).
		int minimum = (int) (activity.screen.density * DisplayMetrics.DENSITY_DEFAULT) * 2;
		minimum = sourceWidth < sourceHeight ? 
			(minimum < sourceWidth ? minimum : sourceWidth) : (minimum < sourceHeight ? minimum : sourceHeight);		
			
		int left = (sourceWidth - minimum)/2;
		int top = (sourceHeight - minimum)/2;
		int right = left + minimum;
		int bottom = top + minimum;

		RectF cropRect = new RectF(left, top, right, bottom);
		geometry.setup(matrix, orgRect, cropRect, activity.shape);

		activity.cropImageView.geometry = geometry;
		activity.cropImageView.invalidate();
		activity.shapeGeometry = activity.cropImageView.geometry;
		activity.shapeGeometry.setActive(true);
	}
}
