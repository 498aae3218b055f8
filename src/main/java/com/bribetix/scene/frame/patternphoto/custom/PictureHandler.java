/*
 * A Handler on the given looper that keeps a reference to the picture crop activity and adds no
 * message handling.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.os.Handler;
import android.os.Looper;

class PictureHandler extends Handler
{
	// Class level data
	
	final CropPictureActivity activity;
	
	// Class methods
	
	public PictureHandler(CropPictureActivity activity, Looper looper)
	{
		super(looper);		
		this.activity = activity;
	}
}
