package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.FileCleaner;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.wallpaper.FileUtils;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

import java.io.IOException;

/**
 * Makes a new background of the picture the wallpaper screen hands over: the intent's data for
 * "source" EXTRA_IMAGE_FROM_GALLERY, the camera file for EXTRA_IMAGE_FROM_CAMERA. It shows the
 * picture filling the screen as the lock screen will; Crop keeps that screen-shaped middle part,
 * Use as is the whole picture. Either is saved as a new background file among the local
 * wallpapers, and returned as "final_path" with RESULT_OK.
 */
public class CropBackgroundActivity extends CropSourceActivity implements View.OnClickListener
{
	// Class level data

	String source;
	ImageView imageView;
	View noticeView;

	private boolean isSaving;

	// Class methods

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_background);
		screen = ScreenConfig.getInstance();
		imageView = (ImageView) findViewById(R.id.image);
		noticeView = findViewById(R.id.crop_notice);
		findViewById(R.id.button_crop).setOnClickListener(this);
		findViewById(R.id.button_use).setOnClickListener(this);

		source = getIntent().getStringExtra("source");

		// The notice shows until tapped or for a few seconds, and only until it was hidden once.
		if (prefs.getBoolean("SHOW_CROP_NOTICE", true))
		{
			noticeView.setVisibility(View.VISIBLE);
			noticeView.setOnClickListener(new HideNoticeClickListener(this));
			handler.postDelayed(new HideNoticeRunnable(this), 3000);
		}
		else
		{
			noticeView.setVisibility(View.GONE);
		}

		loaderHandler = new Handler(startLoaderThread());
		loaderHandler.post(new BackgroundImageLoader(this));
	}

	@Override
	Runnable newShowRunnable()
	{
		return new BackgroundShowBitmapRunnable(this);
	}

	@Override
	public void onClick(View view)
	{
		if (isSaving)
			return;

		if (view.getId() == R.id.button_use)
		{
			isSaving = true;
			loaderHandler.post(new BackgroundSaveTempRunnable(this));
		}
		else if (view.getId() == R.id.button_crop && sourceBitmap != null)
		{
			isSaving = true;
			// The middle part with the screen's shape, as the image view shows it.
			int width = sourceBitmap.getWidth();
			int height = sourceBitmap.getHeight();
			int cropWidth = width;
			int cropHeight = width * screen.screenHeight / screen.screenWidth;
			if (cropHeight > height)
			{
				cropHeight = height;
				cropWidth = height * screen.screenWidth / screen.screenHeight;
			}
			int left = (width - cropWidth) / 2;
			int top = (height - cropHeight) / 2;
			Bitmap bitmap = cutSource(new Rect(left, top, left + cropWidth, top + cropHeight), cropWidth, cropHeight);
			loaderHandler.post(new BackgroundApplyBitmapRunnable(this, bitmap));
		}
	}

	/**
	 * Saves the cropped picture as a new background file, then returns its path on the UI thread.
	 */
	void applyBitmap(CropBackgroundActivity activity, Bitmap bitmap)
	{
		String path = FileUtils.getBackgroundDir(activity) + FileUtils.newBackgroundName();
		ImageStore.saveBitmap(path, bitmap, Bitmap.CompressFormat.JPEG);
		handler.post(new BackgroundFinishRunnable(this, bitmap, path));
	}

	/**
	 * Copies the picture file as it is to a new background file and returns that file's path.
	 */
	String saveTempImage(String srcPath) throws IOException
	{
		String path = FileUtils.getBackgroundDir(this) + FileUtils.newBackgroundName();
		FileCleaner.copyFile(path, srcPath);
		return path;
	}
}
