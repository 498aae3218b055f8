/*
 * Decodes the shape activity's imageUri into sourceBitmap, then calls refreshPreview after the
 * decode attempts. A failed open or decode reports through showLoadError. An OutOfMemoryError
 * retries once on a fresh stream with RGB_565, and a second one finishes the activity.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.io.InputStream;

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
		// Starts as a real Options object, so the retry has one to set RGB_565 on even when
		// imagePath is empty.
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		try (InputStream in = activity.getContentResolver().openInputStream(activity.imageUri))
		{
			// Without an imagePath the image is decoded at full size with default options.
			if(!TextUtils.isEmpty(activity.imagePath)){
				options = ImageStore.getSampleOptions(activity.imagePath, activity.screen.screenWidth, activity.screen.screenHeight);
			}
			activity.sourceBitmap = BitmapFactory.decodeStream(in, null, options);

		}
		catch (Exception e)
		{
			ImageStore.showLoadError(activity);
		}
		catch (OutOfMemoryError e)
		{
			try (InputStream in = activity.getContentResolver().openInputStream(activity.imageUri))
			{
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				activity.sourceBitmap = BitmapFactory.decodeStream(in, null, options);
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
		// Runs after a failed decode or a requested finish too, with whatever sourceBitmap then
		// holds.
		activity.refreshPreview();
	}
}
