package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

/**
 * A screen that crops the picked picture (the intent's data): it loads it into sourceBitmap on a
 * loader thread, shows it once loaded, and lets go of it in onDestroy.
 */
abstract class CropSourceActivity extends BaseActivity
{
	// Class level data

	Uri imageUri;
	String imagePath;
	ScreenConfig screen;
	Bitmap sourceBitmap;
	final Handler handler = new Handler();
	Handler loaderHandler;

	private HandlerThread loaderThread;

	// Class methods

	/**
	 * Reads the picked picture's Uri and file path from the intent and starts the loader thread;
	 * returns its looper, for loaderHandler.
	 */
	Looper startLoaderThread()
	{
		imageUri = getIntent().getData();
		imagePath = ImageStore.getPathFromUri(getContentResolver(), imageUri);
		loaderThread = new HandlerThread("Bitmap.Loader", android.os.Process.THREAD_PRIORITY_BACKGROUND);
		loaderThread.start();
		return loaderThread.getLooper();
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
	 * The source is loaded: shows it on the UI thread with newShowRunnable's work. Nothing shows
	 * after a failed load.
	 */
	void requestSourceBitmap()
	{
		if (!isFinishing() && sourceBitmap != null)
			handler.post(newShowRunnable());
	}

	abstract Runnable newShowRunnable();

	/**
	 * Draws the src part of the source, filtered, into a new width by height bitmap.
	 */
	Bitmap cutSource(Rect src, int width, int height)
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawBitmap(sourceBitmap, src, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return bitmap;
	}
}
