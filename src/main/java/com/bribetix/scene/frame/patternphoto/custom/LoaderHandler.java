package com.bribetix.scene.frame.patternphoto.custom;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on a given Looper that keeps the shape crop activity for posted work.
 */
class LoaderHandler extends Handler
{
	// Class level data
	
	final CropShapeActivity activity;
	
	// Class methods
	
	public LoaderHandler(CropShapeActivity activity, Looper looper)
	{
		super(looper);		
		this.activity = activity;
	}
}
