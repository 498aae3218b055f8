package com.bribetix.scene.frame.patternphoto.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

/**
 * Crops the picked picture (the intent's data) to a square and saves it in the app's files under
 * the name in UNLOCK_BITMAP_PATH, where the picture styles and the lock screen read it. Returns
 * RESULT_OK with the starting intent.
 */
public class CropPictureActivity extends CropSourceActivity implements View.OnClickListener
{
	// Class level data

	CropImageView cropImageView;
	/** Largest side, in bitmap pixels, of the starting frame. */
	int cropSize;
	CropShape shape = CropShape.RECT;
	ShapeGeometry cropFrame;

	private boolean isCropping;

	// Class methods

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_picture);
		screen = ScreenConfig.getInstance();
		cropSize = screen.screenWidth;
		cropImageView = (CropImageView) findViewById(R.id.image);
		findViewById(R.id.button_save).setOnClickListener(this);

		loaderHandler = new PictureHandler(this, startLoaderThread());
		loaderHandler.post(new PictureLoader(this));
	}

	@Override
	Runnable newShowRunnable()
	{
		return new PictureCropSetupRunnable(this);
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.button_save && cropFrame != null && !isCropping)
		{
			// Further taps are ignored while the crop is saved.
			isCropping = true;
			Rect src = cropFrame.getCropRect();
			Bitmap bitmap = cutSource(src, src.width(), src.height());
			loaderHandler.post(new PictureApplyBitmapRunnable(this, bitmap));
		}
	}

	/**
	 * Saves the crop under the UNLOCK_BITMAP_PATH name, then finishes on the UI thread.
	 */
	void applyBitmap(Context context, Bitmap bitmap)
	{
		ImageStore.saveBitmap(ImageStore.getFilePath(context, getIntent().getStringExtra("UNLOCK_BITMAP_PATH")),
				bitmap, Bitmap.CompressFormat.JPEG);
		handler.post(new PictureFinishRunnable(this, bitmap));
	}
}
