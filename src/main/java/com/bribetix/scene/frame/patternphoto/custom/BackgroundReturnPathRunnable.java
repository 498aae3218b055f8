package com.bribetix.scene.frame.patternphoto.custom;

import android.app.Activity;
import android.content.Intent;

class BackgroundReturnPathRunnable implements Runnable
{
	// Class level data

	final BackgroundSaveTempRunnable outer;
	final String path;

	// Class methods

	BackgroundReturnPathRunnable(BackgroundSaveTempRunnable outer, String path)
	{
		this.outer = outer;
		this.path = path;
	}
	
	@Override
	public void run()
	{
		// Guarded because sourceBitmap is null after a failed decode, and recycling twice must be
		// avoided. The view lets go of it first, so nothing draws a recycled bitmap.
		outer.activity.imageView.setImageBitmap(null);
		if (outer.activity.sourceBitmap != null && outer.activity.sourceBitmap.isRecycled() == false)
			outer.activity.sourceBitmap.recycle();
		
		Intent data = new Intent();							
		data.putExtra("final_path", path);								
		
		outer.activity.setResult(Activity.RESULT_OK, data);
		outer.activity.finish();
	}
}
