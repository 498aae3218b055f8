package com.bribetix.scene.frame.patternphoto.custom;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The crop frame of a CropImageView: a rectangle in bitmap coordinates, drawn through the image
 * matrix with the outline of its CropShape. The user moves it, or resizes it at its edges; it keeps
 * its width to height ratio and stays inside the image.
 */
public class ShapeGeometry
{
	// Class level data

	static final int HIT_NONE = 0;
	static final int HIT_MOVE = 1;
	static final int GROW_LEFT = 2;
	static final int GROW_RIGHT = 4;
	static final int GROW_TOP = 8;
	static final int GROW_BOTTOM = 16;

	final CropImageView view;
	/** Bitmap to view coordinates; CropImageView renews it after each layout. */
	final Matrix matrix = new Matrix();
	private Rect imageRect;
	private RectF cropRect;
	private CropShape shape;
	private float aspectRatio;
	private boolean active;

	private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	// Class methods

	public ShapeGeometry(CropImageView view)
	{
		this.view = view;
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(0xFFFFFFFF);
		outlinePaint.setStrokeWidth(2 * view.getResources().getDisplayMetrics().density);
		dimPaint.setColor(0x99000000);
	}

	/**
	 * imageRect is the whole bitmap, cropRect the starting frame inside it; its ratio is kept.
	 */
	public void setup(Matrix imageMatrix, Rect imageRect, RectF cropRect, CropShape shape)
	{
		matrix.set(imageMatrix);
		this.imageRect = imageRect;
		this.cropRect = cropRect;
		this.shape = shape;
		aspectRatio = cropRect.width() / cropRect.height();
	}

	/**
	 * Only an active frame is drawn and follows the finger.
	 */
	public void setActive(boolean active)
	{
		this.active = active;
		view.invalidate();
	}

	boolean isActive()
	{
		return active;
	}

	/**
	 * The frame in bitmap pixels.
	 */
	public Rect getCropRect()
	{
		return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
	}

	/**
	 * The points of a five-pointed star of radius r around 0,0, tip up: x offsets in [0], y offsets
	 * in [1]; 11 points, the last one closing on the first.
	 */
	public int[][] getStarPoints(int r)
	{
		int[][] points = new int[2][11];
		for (int i = 0; i < 11; i++)
		{
			// Outer tips and inner corners take turns; the inner radius gives straight star edges.
			double radius = i % 2 == 0 ? r : r * 0.382;
			double angle = Math.toRadians(-90 + 36 * i);
			points[0][i] = (int) Math.round(radius * Math.cos(angle));
			points[1][i] = (int) Math.round(radius * Math.sin(angle));
		}
		return points;
	}

	/**
	 * The corners of a hexagon of radius r around 0,0, a corner up: x offsets in [0], y offsets in
	 * [1]; 7 points, the last one closing on the first.
	 */
	public int[][] getHexagonPoints(int r)
	{
		int[][] points = new int[2][7];
		for (int i = 0; i < 7; i++)
		{
			double angle = Math.toRadians(-90 + 60 * i);
			points[0][i] = (int) Math.round(r * Math.cos(angle));
			points[1][i] = (int) Math.round(r * Math.sin(angle));
		}
		return points;
	}

	/**
	 * The frame on the screen.
	 */
	RectF getDisplayRect()
	{
		RectF r = new RectF(cropRect);
		matrix.mapRect(r);
		return r;
	}

	void draw(Canvas canvas)
	{
		if (!active || cropRect == null)
			return;

		Path outline = buildOutline(getDisplayRect());
		// The inverse fill darkens everything outside the outline.
		Path outside = new Path(outline);
		outside.setFillType(Path.FillType.INVERSE_WINDING);
		canvas.drawPath(outside, dimPaint);
		canvas.drawPath(outline, outlinePaint);
	}

	private Path buildOutline(RectF r)
	{
		Path path = new Path();
		float w = r.width();
		float h = r.height();
		float cx = r.centerX();
		float cy = r.centerY();
		switch (shape)
		{
		case CIRCLE:
			path.addCircle(cx, cy, Math.min(w, h) / 2, Path.Direction.CW);
			break;
		case OVAL:
			path.addOval(new RectF(r.left, r.top + h * 0.07f, r.right, r.bottom - h * 0.07f), Path.Direction.CW);
			break;
		case TRIANGLE:
			path.moveTo(cx, r.top);
			path.lineTo(r.right, r.bottom);
			path.lineTo(r.left, r.bottom);
			path.close();
			break;
		case DIAMOND:
			path.moveTo(cx, r.top);
			path.lineTo(r.right - w * 0.07f, cy);
			path.lineTo(cx, r.bottom);
			path.lineTo(r.left + w * 0.07f, cy);
			path.close();
			break;
		case OCTAGON:
			path.moveTo(r.left + w / 4, r.top);
			path.lineTo(r.right - w / 4, r.top);
			path.lineTo(r.right, r.top + h / 4);
			path.lineTo(r.right, r.bottom - h / 4);
			path.lineTo(r.right - w / 4, r.bottom);
			path.lineTo(r.left + w / 4, r.bottom);
			path.lineTo(r.left, r.bottom - h / 4);
			path.lineTo(r.left, r.top + h / 4);
			path.close();
			break;
		case PENTAGON:
			path.moveTo(cx, r.top);
			path.lineTo(r.right - w * 0.07f, cy - h * 0.03f);
			path.lineTo(r.right - w * 0.13f, r.bottom - h * 0.07f);
			path.lineTo(r.left + w * 0.13f, r.bottom - h * 0.07f);
			path.lineTo(r.left + w * 0.07f, cy - h * 0.03f);
			path.close();
			break;
		case LOVE:
			float top = r.top + h * 0.4f;
			path.moveTo(r.left, top);
			path.cubicTo(r.left, r.top, cx, r.top, cx, top);
			path.cubicTo(cx, r.top, r.right, r.top, r.right, top);
			path.cubicTo(r.right - w * 0.07f, r.bottom - h * 0.1f, cx, r.bottom - h * 0.03f, cx, r.bottom);
			path.cubicTo(cx, r.bottom - h * 0.03f, r.left + w * 0.07f, r.bottom - h * 0.1f, r.left, top);
			break;
		case STAR:
		case HEXAGON:
			int[][] points = shape == CropShape.STAR ? getStarPoints((int) (w / 2)) : getHexagonPoints((int) (w / 2));
			path.moveTo(cx + points[0][0], cy + points[1][0]);
			for (int i = 1; i < points[0].length; i++)
				path.lineTo(cx + points[0][i], cy + points[1][i]);
			break;
		default:
			path.addRect(r, Path.Direction.CW);
			break;
		}
		return path;
	}

	/**
	 * What a touch at x, y on the screen takes hold of: edges to resize (GROW_* flags), the inside
	 * to move, or nothing.
	 */
	int getHit(float x, float y)
	{
		if (!active || cropRect == null)
			return HIT_NONE;

		RectF r = getDisplayRect();
		float slop = 20 * view.getResources().getDisplayMetrics().density;
		boolean vertical = y >= r.top - slop && y < r.bottom + slop;
		boolean horizontal = x >= r.left - slop && x < r.right + slop;
		int hit = HIT_NONE;
		if (Math.abs(r.left - x) < slop && vertical)
			hit |= GROW_LEFT;
		if (Math.abs(r.right - x) < slop && vertical)
			hit |= GROW_RIGHT;
		if (Math.abs(r.top - y) < slop && horizontal)
			hit |= GROW_TOP;
		if (Math.abs(r.bottom - y) < slop && horizontal)
			hit |= GROW_BOTTOM;
		if (hit == HIT_NONE && r.contains(x, y))
			hit = HIT_MOVE;
		return hit;
	}

	/**
	 * Follows a finger that moved dx, dy screen pixels while holding what getHit returned.
	 */
	void handleMotion(int hit, float dx, float dy)
	{
		RectF r = getDisplayRect();
		// Screen pixels to bitmap pixels.
		float scale = cropRect.width() / r.width();
		dx *= scale;
		dy *= scale;

		if (hit == HIT_MOVE)
		{
			cropRect.offset(dx, dy);
		}
		else if (hit != HIT_NONE)
		{
			// Only the pulled edges count, and pulling outwards grows the frame on both sides.
			if ((hit & (GROW_LEFT | GROW_RIGHT)) == 0)
				dx = 0;
			if ((hit & (GROW_TOP | GROW_BOTTOM)) == 0)
				dy = 0;
			if ((hit & GROW_LEFT) != 0)
				dx = -dx;
			if ((hit & GROW_TOP) != 0)
				dy = -dy;
			float grow = Math.abs(dx) >= Math.abs(dy * aspectRatio) ? dx : dy * aspectRatio;
			float width = cropRect.width() + grow * 2;
			float minimum = 25 * scale;
			width = Math.max(width, Math.max(minimum, minimum * aspectRatio));
			width = Math.min(width, Math.min(imageRect.width(), imageRect.height() * aspectRatio));
			float height = width / aspectRatio;
			float centerX = cropRect.centerX();
			float centerY = cropRect.centerY();
			cropRect.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
		}

		// Back inside the image.
		cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
		cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
		view.invalidate();
	}
}
