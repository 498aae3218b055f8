package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class ShapeLoader implements Runnable
{
	// Class level data

	final CropShapeActivity activity;

	// Class methods

	ShapeLoader(CropShapeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		BitmapFactory.Options options = null;
		
		try
		{
			// Without an imagePath the image is decoded at full size with no options.
			if(!TextUtils.isEmpty(activity.imagePath)){
				options = ImageStore.getSampleOptions(activity.imagePath, activity.screen.screenWidth, activity.screen.screenHeight);
				activity.sourceBitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(activity.imageUri), null, options);
				
			}else{
				activity.sourceBitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(activity.imageUri), null,null);
				
			}

		}
		catch (Exception e)
		{
			ImageStore.showLoadError(activity);
		}
		catch (OutOfMemoryError e)
		{
			try
			{
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				activity.sourceBitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(activity.imageUri), null, options);
			}
			catch (Exception e1)
			{
			}
			catch (OutOfMemoryError e1)
            {
        		// This must catch then recover memory
            	activity.finish();
            }
		}
		// Runs even when decoding failed and sourceBitmap is null.
		activity.refreshPreview();
	}
}
