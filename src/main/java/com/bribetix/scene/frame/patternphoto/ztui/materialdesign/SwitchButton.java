/*
 * Reads isChecked() on every draw and keeps no checked state of its own, so what it shows always
 * follows the CompoundButton state. The track and thumb colours are the four fixed ARGB constants.
 */
package com.bribetix.scene.frame.patternphoto.ztui.materialdesign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track with a round thumb, on the right and coloured while checked.
 * A tap toggles it, which reports through the CompoundButton listener.
 */
public class SwitchButton extends CompoundButton {

    private static final int TRACK_OFF = 0xFFBDBDBD;
    private static final int TRACK_ON = 0xFF80CBC4;
    private static final int THUMB_OFF = 0xFFFAFAFA;
    private static final int THUMB_ON = 0xFF009688;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 48 × 28 dp default unless the spec is EXACTLY or AT_MOST below it.
        // At density 2 that default is 96 × 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float radius = h / 2f;
        float trackHeight = h * 0.5f;
        boolean checked = isChecked();
        paint.setColor(checked ? TRACK_ON : TRACK_OFF);
        // The track is half the view's height, inset half a thumb radius at each end. With w = 96
        // and h = 56, radius is 28, so it spans x 14 to 82 and y 14 to 42, with corner radius 14.
        canvas.drawRoundRect(radius / 2f, (h - trackHeight) / 2f, w - radius / 2f, (h + trackHeight) / 2f,
                trackHeight / 2f, trackHeight / 2f, paint);
        paint.setColor(checked ? THUMB_ON : THUMB_OFF);
        // The thumb centre sits one radius in from the end, at x 28 or 68 for w = 96. Its radius
        // is 0.8 of half the height, 22.4 px, so it stands above the thinner track.
        canvas.drawCircle(checked ? w - radius : radius, radius, radius * 0.8f, paint);
    }
}
