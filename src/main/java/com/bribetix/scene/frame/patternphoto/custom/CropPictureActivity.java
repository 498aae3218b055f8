package com.bribetix.scene.frame.patternphoto.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

/**
 * Crops the picked picture (the intent's data) to a square and saves it in the app's files under
 * the name in UNLOCK_BITMAP_PATH, where the picture styles and the lock screen read it. Returns
 * RESULT_OK with the starting intent.
 */
public class CropPictureActivity extends BaseActivity implements View.OnClickListener
{
	// Class level data

	Uri imageUri;
	String imagePath;
	ScreenConfig screen;
	Bitmap sourceBitmap;
	CropImageView cropImageView;
	/** Largest side, in bitmap pixels, of the starting frame. */
	int cropSize;
	CropShape shape = CropShape.RECT;
	ShapeGeometry editLayout;

	private HandlerThread loaderThread;
	private PictureHandler pictureHandler;
	private final Handler handler = new Handler();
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

		imageUri = getIntent().getData();
		imagePath = ImageStore.getPathFromUri(getContentResolver(), imageUri);
		loaderThread = new HandlerThread("Bitmap.Loader", android.os.Process.THREAD_PRIORITY_BACKGROUND);
		loaderThread.start();
		pictureHandler = new PictureHandler(this, loaderThread.getLooper());
		pictureHandler.post(new PictureLoader(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		loaderThread.getLooper().quit();
		handler.removeCallbacksAndMessages(null);
		if (sourceBitmap != null && !sourceBitmap.isRecycled())
			sourceBitmap.recycle();
	}

	/**
	 * The source is loaded: shows it with its frame on the UI thread. Nothing shows after a failed
	 * load.
	 */
	void requestSourceBitmap()
	{
		if (!isFinishing() && sourceBitmap != null)
			handler.post(new PictureCropSetupRunnable(this));
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.button_save && editLayout != null && !isCropping)
		{
			// Further taps are ignored while the crop is saved.
			isCropping = true;
			Rect src = editLayout.getCropRect();
			Bitmap bitmap = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888);
			new Canvas(bitmap).drawBitmap(sourceBitmap, src, new Rect(0, 0, src.width(), src.height()),
					new Paint(Paint.FILTER_BITMAP_FLAG));
			pictureHandler.post(new PictureApplyBitmapRunnable(this, bitmap));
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
