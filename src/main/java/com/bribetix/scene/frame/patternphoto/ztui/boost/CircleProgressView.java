/*
 * Draws a full background ring and, over it, a white arc that starts at the top and sweeps
 * clockwise 360 - freeProgress + bounceProgress degrees, so raising freeProgress shrinks the arc.
 * Bounds are inset by half the stroke, and each setter invalidates to redraw.
 */
package com.bribetix.scene.frame.patternphoto.ztui.boost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bribetix.scene.frame.grid.R;

public class CircleProgressView extends View {

    private final RectF bounds = new RectF();
    private final int fullAngle = 360;
    private Paint bgPaint;
    /**
     * Canvas angles start at 3 o'clock and run clockwise, so 270 is 12 o'clock.
     */
    private final int startAngle = 270;
    private Paint progressPaint;

    /**
     * 进度值
     */
    private int freeProgress = 0;
    /**
     * Added back to the sweep, so it lengthens the arc by that many degrees.
     */
    private int bounceProgress = 0;

    private float strokeWidth;

    public CircleProgressView(final Context context) {
        this(context, null);
    }

    public CircleProgressView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * Initializing the paints object
     */
    private void initPaints(Context context) {
        // One stroke width serves both paints and the bounds inset.
        strokeWidth = getResources().getDimension(R.dimen.boost_progress_stroke_width);
        
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.WHITE);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(context.getResources().getColor(R.color.boost_circle_progress_bg));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Recalculate bounds
        bounds.left = strokeWidth / 2f + 0.5f;
        bounds.right = w - strokeWidth / 2f - 0.5f;
        bounds.top = strokeWidth / 2f + 0.5f;
        bounds.bottom = h - strokeWidth / 2f - 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(bounds, startAngle, fullAngle, false, bgPaint);
        // Example: freeProgress 288 and bounceProgress 0 sweep 72 degrees, while freeProgress 360
        // leaves a sweep of 0.
        canvas.drawArc(bounds, startAngle, fullAngle - freeProgress + bounceProgress, false,
                progressPaint);
    }

    public void setFreeProgress(int freeProgress) {
        this.freeProgress = freeProgress;
        invalidate();
    }

    public void setBounceProgress(int bounceProgress) {
        this.bounceProgress = bounceProgress;
        invalidate();
    }

}
