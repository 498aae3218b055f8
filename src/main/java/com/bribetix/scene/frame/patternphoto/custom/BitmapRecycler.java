package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;

/**
 * Interface for bitmap recycler in ZoomableImageView when switching between bitmaps.
 */
public interface BitmapRecycler
{
	// Interface methods
	
	void recycleBitmap(Bitmap bitmap);
}
