/*
 * An ImageView in MATRIX scale mode that draws its bitmap through two matrices. baseMatrix fits
 * and centres the bitmap in the view, and supportMatrix is applied after it and kept across
 * setBitmap calls unless reset is requested. setBitmap needs a laid-out view, so a call made while
 * the width is zero is stored and replayed by the next onLayout. That onLayout also refits the
 * current bitmap to the new size. Replacing the bitmap hands the previous one to an optional
 * BitmapRecycler.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class ZoomableImageView extends ImageView
{
	// Class level data

	protected Matrix baseMatrix = new Matrix();
	protected Matrix supportMatrix = new Matrix();
	
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch buffer reused by getMatrixValue to avoid an allocation per read.
	 */
	private final float[] matrixValues = new float[9];

	private BitmapRecycler recycler;
	protected Bitmap bitmap = null;

	/**
	 * Both are -1 until the first onLayout, then the laid-out size in pixels.
	 */
	int viewWidth = -1;
	int viewHeight = -1;

	protected Handler handler = new Handler();
	/**
	 * Holds at most one deferred setBitmap; a later call before layout replaces it.
	 */
	private Runnable pendingRunnable = null;

	// Class methods

	public ZoomableImageView(Context context)
	{
		super(context);
		setupScaleType();
	}
	
	public ZoomableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setupScaleType();
	}
	
	public void setRecycler(BitmapRecycler recycler)
	{
		this.recycler = recycler;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		
		viewWidth = right - left;
		viewHeight = bottom - top;
		
		// Cleared before running, so a replayed setBitmap that defers again (width still zero)
		// keeps its new pending runnable.
		Runnable r = pendingRunnable;
		if (r != null)
		{
			pendingRunnable = null;
			r.run();
		}

		// Refits on every layout so a size change re-centres the bitmap; supportMatrix is left as
		// it is.
		if (bitmap != null)
		{
			fitBitmapToMatrix(bitmap, baseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
		
	}

	@Override
	public void setImageBitmap(Bitmap bm)
	{
		setBitmapAndRecycle(bm, 0);
	}
	
	public void setBitmapAndRecycle(Bitmap bm, int resId)
	{
		super.setImageBitmap(bm);
		
		Drawable d = getDrawable();
		if (d != null)
		{
			d.setDither(true);
		}
		
		Bitmap old = bitmap;
		bitmap = bm;
		
		// Recycles only a different old bitmap; setting the same one again, or having no recycler,
		// leaves it alone.
		if (old != null && old != bm && recycler != null)
		{
			recycler.recycleBitmap(old);
		}
	}
	
	public void clear()
	{
		setBitmap(null, true);
	}

	public void setBitmap(Bitmap bitmap, boolean reset)
	{
		// Fitting needs the view size; at width zero the fit would scale the bitmap to zero.
		if (getWidth() <= 0)
		{
			pendingRunnable = new DeferredBitmapSetRunnable(this, bitmap, reset);
			return;
		}
		
		if (bitmap != null)
		{
			fitBitmapToMatrix(bitmap, baseMatrix);
			setImageBitmap(bitmap);
		}
		else
		{
			baseMatrix.reset();
			setImageBitmap(null);
		}

		if (reset)
		{
			supportMatrix.reset();
		}

		setImageMatrix(getImageViewMatrix());		
	}	
	
	private void setupScaleType()
	{
		// Make sure we using MATRIX Scale Type
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	protected float getMatrixValue(Matrix matrix, int valueIndex)
	{
		matrix.getValues(matrixValues);
		return matrixValues[valueIndex];
	}

	protected float getMatrixScale(Matrix matrix)
	{
		return getMatrixValue(matrix, Matrix.MSCALE_X);
	}
	
	protected float getScale()
	{
		return getMatrixScale(supportMatrix);
	}

    private void fitBitmapToMatrix(Bitmap bitmap, Matrix matrix)
    {
		float viewWidth = getWidth();
		float viewHeight = getHeight();

		float bmWidth = bitmap.getWidth();
		float bmHeight = bitmap.getHeight();

		matrix.reset();

		// Scale + calc matrix x & y values
		float scale;				
		// Scale is capped at 3. Example: a 200x100 bitmap in a 1080x1920 view gives min(5.4, 19.2,
		// 3) = 3, so the 600x300 image sits at (240, 810).
		scale = Math.min(viewWidth / bmWidth, 3.0F);
		scale = Math.min(scale, viewHeight/bmHeight);
		scale = Math.min(scale, 3.0F);

		// Position bitmap based on Image scale
		matrix.postScale(scale, scale);
		matrix.postTranslate((viewWidth - (bmWidth * scale)) / 2F, (viewHeight - (bmHeight * scale)) / 2F);
	}	
	
	protected Matrix getImageViewMatrix()
	{
		// Save a local copy of the matrix
		displayMatrix.set(baseMatrix);
		// postConcat applies supportMatrix after the fit, so its translations are in view pixels.
		displayMatrix.postConcat(supportMatrix);

		return displayMatrix;
	}
}
