/*
 * A Handler on the given looper that keeps a reference to the grid crop activity and adds no
 * message handling.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.os.Handler;
import android.os.Looper;

class GridHandler extends Handler
{
	// Class level data
	
	final CropGridPictureActivity activity;
	
	// Class methods
	
	public GridHandler(CropGridPictureActivity activity, Looper looper)
	{
		super(looper);		
		this.activity = activity;
	}
}
