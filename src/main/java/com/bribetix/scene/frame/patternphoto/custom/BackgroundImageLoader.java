/*
 * Decodes the crop-background activity's source picture into activity.sourceBitmap.
 * activity.source picks the input: a content URI for a gallery pick, or the camera image file for
 * a camera shot. Each branch first decodes with sampling options sized to the screen. On
 * OutOfMemoryError it retries once with lower-memory settings, and a second OutOfMemoryError
 * finishes the activity. requestSourceBitmap is called after the decode attempts, with whatever
 * sourceBitmap then holds, even when source matches neither string.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.io.InputStream;

class BackgroundImageLoader implements Runnable
{
	// Class level data

	final CropBackgroundActivity activity;

	// Class methods

	BackgroundImageLoader(CropBackgroundActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		BitmapFactory.Options options = null;
		
		if ("EXTRA_IMAGE_FROM_GALLERY".equals(activity.source))
		{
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
				// A fresh stream is opened because the failed decode read the first one and
				// try-with-resources closed it.
				try (InputStream in = activity.getContentResolver().openInputStream(activity.imageUri))
				{
					// The retry keeps the first attempt's sampling but asks for RGB_565, two bytes
					// per pixel.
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
		}
		else if ("EXTRA_IMAGE_FROM_CAMERA".equals(activity.source))
		{
			try
			{
				activity.sourceBitmap = BitmapFactory.decodeFile(ImageStore.getCameraImagePath(), ImageStore.getSampleOptions(ImageStore.getCameraImagePath(), activity.screen.screenWidth, activity.screen.screenHeight));
			}
			catch (Exception e)
			{
			}
			catch (OutOfMemoryError e)
			{
				try
				{
					activity.sourceBitmap = BitmapFactory.decodeFile(ImageStore.getCameraImagePath(), ImageStore.getLowMemoryOptions(ImageStore.getCameraImagePath(), activity.screen.screenWidth, activity.screen.screenHeight));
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
		}
		
		activity.requestSourceBitmap();
	}
}
