/*
 * Decodes the grid activity's imageUri into sourceBitmap, sampled to the screen size from
 * imagePath, then calls requestSourceBitmap after the attempts. Load errors go through
 * ImageStore.showLoadError. An OutOfMemoryError retries once with RGB_565, and a second one
 * finishes the activity.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.io.InputStream;

class GridPictureLoader implements Runnable
{
	// Class level data

	final CropGridPictureActivity activity;

	// Class methods

	GridPictureLoader(CropGridPictureActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		BitmapFactory.Options options = null;
		
		try (InputStream in = activity.getContentResolver().openInputStream(activity.imageUri))
		{
			options = ImageStore.getSampleOptions(activity.imagePath, activity.screen.screenWidth, activity.screen.screenHeight);
			activity.sourceBitmap = BitmapFactory.decodeStream(in, null, options);
		}
		catch (Exception e)
		{
			ImageStore.showLoadError(activity);
		}
		catch (OutOfMemoryError e)
		{
			// A new stream is needed because the failed decode read the first one and leaving the
			// try closed it.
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
		
		activity.requestSourceBitmap();
	}
}
