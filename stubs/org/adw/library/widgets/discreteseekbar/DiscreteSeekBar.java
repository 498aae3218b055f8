// Stand-in for the DiscreteSeekBar library view, which no registry serves: a plain horizontal
// seek bar (range 0..max, default max 100) drawn with Canvas and dragged by touch.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DiscreteSeekBar extends View {
    /** The library's progress listener. */
    public interface OnProgressChangeListener {
        /** Progress changed. */
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        /** Start of a touch drag. */
        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        /** End of a touch drag. */
        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private static final int TRACK_COLOR = 0xFFBDBDBD;
    private static final int PROGRESS_COLOR = 0xFF009688;
    private static final int DISABLED_COLOR = 0xFF9E9E9E;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int max = 100;
    private int progress;
    private boolean dragging;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are passed only to View and never read, so XML settings such as the bar's max,
     * value or colors have no effect in this stub, whereas the DiscreteSeekBar library reads its
     * own attributes from them.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        if (progress > this.max) {
            update(this.max, false);
        }
        invalidate();
    }

    public void setProgress(int value) {
        update(value, false);
    }

    private void update(int value, boolean fromUser) {
        int v = Math.max(0, Math.min(max, value));
        if (v == progress) {
            return;
        }
        progress = v;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, v, fromUser);
        }
    }

    private float thumbRadius() { return 8 * density; }

    private float trackLeft() { return getPaddingLeft() + thumbRadius() * 1.5f; }

    private float trackRight() { return getWidth() - getPaddingRight() - thumbRadius() * 1.5f; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) (200 * density), widthMeasureSpec);
        int h = resolveSize((int) (40 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = Math.max(left, trackRight());
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = left + (right - left) * progress / max;
        int color = isEnabled() ? PROGRESS_COLOR : DISABLED_COLOR;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setStrokeWidth(4 * density);
        paint.setColor(color);
        canvas.drawLine(left, cy, x, cy, paint);
        paint.setStyle(Paint.Style.FILL);
        // While dragging, this stub only draws a larger thumb; it shows no floating value
        // indicator, unlike the library, which pops up a bubble with the current value.
        canvas.drawCircle(x, cy, dragging ? thumbRadius() * 1.5f : thumbRadius(), paint);
    }

    private void trackTo(float x) {
        float left = trackLeft();
        float width = trackRight() - left;
        if (width <= 0) {
            return;
        }
        update(Math.round((x - left) / width * max), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                setPressed(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                trackTo(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    trackTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        trackTo(event.getX());
                        performClick();
                    }
                    dragging = false;
                    setPressed(false);
                    invalidate();
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
