package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * A circle drawn round once per turn of the loading animation. Without a loadingListener each turn
 * starts the next, until stopLoading(); with one, the view loads for one turn and then tells it.
 */
public class LoadingView extends View {

    private static final long TURN_DURATION = 1000;

    /**
     * Told when a turn ends while it is set.
     */
    public interface LoadingListener {
        void onLoadingFinished();
    }

    public LoadingListener loadingListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ValueAnimator animator;
    private float progress;
    private boolean restartOnAttach;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    /**
     * Starts a turn from the top of the circle; a turn already running starts over.
     */
    public void startLoading() {
        stopLoading();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(TURN_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (loadingListener != null) {
            animator.addListener(new LoadingCompletionListener(this));
        } else {
            animator.addListener(new LoadingRestartListener(this));
        }
        animator.start();
    }

    /**
     * Ends the turn without telling anyone and clears the circle.
     */
    public void stopLoading() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    /**
     * A turn cut short by the window closing starts again once the view is back in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach) {
            restartOnAttach = false;
            post(new LoadingViewRefresher(this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            stopLoading();
            restartOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arcBounds, -90, progress * 360, false, paint);
    }
}
