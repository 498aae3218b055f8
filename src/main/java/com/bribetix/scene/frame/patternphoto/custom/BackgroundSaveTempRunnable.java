package com.bribetix.scene.frame.patternphoto.custom;

import com.bribetix.scene.frame.patternphoto.support.FileCleaner;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.io.File;
import java.io.InputStream;

/**
 * Gallery images are first copied to temp.png in the app data directory, so saveTempImage always
 * receives a file path.
 */
class BackgroundSaveTempRunnable implements Runnable
{
	// Class level data

	final CropBackgroundActivity activity;

	// Class methods

	BackgroundSaveTempRunnable(CropBackgroundActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		String path = null;
		
		try
		{
			if ("EXTRA_IMAGE_FROM_GALLERY".equals(activity.source))
			{				
				InputStream inputStream = activity.getContentResolver().openInputStream(activity.imageUri);	
				String temp = activity.getApplicationInfo().dataDir + File.separator + "temp.png";
				FileCleaner.saveStream(inputStream, temp);			
				
				path = activity.saveTempImage(temp);
			}
			else
			{
				path = activity.saveTempImage(ImageStore.getCameraImagePath());
			}
			
			// setResult and finish are done through the handler. On an exception the user is told
			// and the screen closes with no result.
			activity.handler.post(new BackgroundReturnPathRunnable(this, path));
		}
		catch (Exception e)
		{
			ImageStore.showLoadError(activity);
			activity.finish();
		}
		catch (OutOfMemoryError e)
		{
    		// This must catch then recover memory
        	activity.finish();
		}
	}
}
