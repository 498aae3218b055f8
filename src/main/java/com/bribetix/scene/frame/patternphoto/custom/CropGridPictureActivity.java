package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.LockGridPictureView;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

/**
 * Crops the picked picture (the intent's data) to the shape of the grid-picture keypad, three keys
 * wide and four high, and cuts it into the keys' pictures: each digit key's piece is saved at
 * ImageStore.getPicturePath, where LockGridPictureView reads it. Returns RESULT_OK with the
 * starting intent.
 */
public class CropGridPictureActivity extends CropSourceActivity implements View.OnClickListener
{
	// Class level data

	private static final int COLUMNS = 3;
	private static final int ROWS = 4;

	CropImageView cropImageView;
	/** The keypad's size at the lock screen's key size (ScreenConfig.columnPitch). */
	int targetWidth;
	int targetHeight;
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
		targetWidth = COLUMNS * screen.columnPitch;
		targetHeight = ROWS * screen.columnPitch;
		cropImageView = (CropImageView) findViewById(R.id.image);
		findViewById(R.id.button_save).setOnClickListener(this);

		loaderHandler = new GridHandler(this, startLoaderThread());
		loaderHandler.post(new GridPictureLoader(this));
	}

	@Override
	Runnable newShowRunnable()
	{
		return new GridCropSetupRunnable(this);
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.button_save && cropFrame != null && !isCropping)
		{
			// Further taps are ignored while the pictures are saved.
			isCropping = true;
			final Bitmap keypad = cutSource(cropFrame.getCropRect(), targetWidth, targetHeight);
			loaderHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					savePictures(keypad);
					handler.post(new GridFinishRunnable(CropGridPictureActivity.this));
				}
			});
		}
	}

	/**
	 * Cuts the keypad picture into its keys, in LockGridPictureView's order, and saves the digit
	 * keys' pieces; the cancel and delete keys get none.
	 */
	private void savePictures(Bitmap keypad)
	{
		int width = targetWidth / COLUMNS;
		int height = targetHeight / ROWS;
		for (int i = 0; i < LockGridPictureView.gridPictureOrder.length; i++)
		{
			int value = LockGridPictureView.gridPictureOrder[i];
			if (value < LockGridPictureView.gridPictures.length)
			{
				Bitmap piece = Bitmap.createBitmap(keypad, i % COLUMNS * width, i / COLUMNS * height, width, height);
				ImageStore.saveBitmap(ImageStore.getPicturePath(this, LockGridPictureView.gridPictures[value]), piece,
						Bitmap.CompressFormat.JPEG);
				piece.recycle();
			}
		}
		keypad.recycle();
	}
}
