package com.bribetix.scene.frame.patternphoto.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Shows the picture to crop, fitted and centred, with its crop frame (geometry) on top. A finger
 * inside the frame moves it (DragMode.Move), one on an edge resizes it (DragMode.Grow).
 */
public class CropImageView extends ZoomableImageView
{
	// Class level data

	ShapeGeometry geometry;

	private DragMode dragMode = DragMode.None;
	private int hit;
	private float lastX;
	private float lastY;

	// Class methods

	public CropImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// The frame follows the picture's fit, which is known only after layout.
		if (geometry != null)
		{
			geometry.matrix.set(getImageMatrix());
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (geometry != null)
			geometry.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (geometry == null)
			return super.onTouchEvent(event);

		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			hit = geometry.getHit(event.getX(), event.getY());
			dragMode = hit == ShapeGeometry.HIT_NONE ? DragMode.None
					: hit == ShapeGeometry.HIT_MOVE ? DragMode.Move : DragMode.Grow;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragMode != DragMode.None)
			{
				geometry.handleMotion(hit, event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragMode = DragMode.None;
			break;
		}
		return true;
	}
}
