/*
 * Draws a white circle of fixed size whose paint style, set by setFilled and read in onDraw, makes
 * it a ring or a disc; animateInput is a separate 200 ms pulse to 1.4 times its size and back, and
 * does not change the fill.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One dot of a password-length indicator: a ring while its digit is missing, filled once it is put.
 */
public class DigitView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private boolean filled;

    public DigitView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Diameter of the circle in pixels: 14 dp, so 28 px at density 2.
        size = (int) (14 * density);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2 * density);
        int margin = (int) (8 * density);
        // The 8 dp padding on each side is the room the 1.4 times pulse grows into.
        setPadding(margin, margin, margin, margin);
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
        invalidate();
    }

    /** A short pulse for the digit just put. */
    public void animateInput() {
        AnimatorSet pulse = new AnimatorSet();
        pulse.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.4f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.4f, 1f));
        pulse.setDuration(200L);
        pulse.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs: at density 2 the view is always 28 + 16 + 16 = 60 px square.
        setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), size + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        // The radius leaves room for the stroke: at density 2 it is 14 − 4 = 10 px, and the
        // stroke, centred on that radius, reaches 12 px.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f - paint.getStrokeWidth(), paint);
    }
}
