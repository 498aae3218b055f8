package com.bribetix.scene.frame.patternphoto.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A container that draws a touch ripple over its one child and passes the child its touches:
 * the press, the long click and, once the ripple has spread, the click.
 */
public class MaterialRippleLayout extends FrameLayout {

    private static final int RIPPLE_DURATION = 350;
    private static final int HOVER_DURATION = 2500;

    View childView;
    boolean prepressed;
    boolean longClickPerformed;
    /** The ripple grows slowly while the finger is down. */
    boolean rippleHover = true;
    /** The click comes when the ripple ends rather than at once. */
    boolean rippleDelayClick = true;
    /** The ripple stays drawn when it ends. */
    boolean ripplePersistent;
    /** The layout is an item inside an adapter view's item. */
    boolean rippleInAdapter;
    int rippleAlpha = 51;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final RadiusProperty radiusProperty = new RadiusProperty(this, Float.class, "radius");
    private final RippleAlphaProperty alphaProperty = new RippleAlphaProperty(this, Integer.class, "rippleAlpha");
    private float radius;
    private float touchX;
    private float touchY;
    private boolean eventCancelled;
    private AnimatorSet rippleAnimator;
    private ObjectAnimator hoverAnimator;
    private PressRunnable pendingPressEvent;

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setAlpha(rippleAlpha);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    /**
     * The ripple's opacity, 0 to 255.
     */
    public void setDefaultRippleAlpha(int alpha) {
        rippleAlpha = alpha;
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        childView = child;
        super.addView(child, index, params);
    }

    /**
     * Every touch goes to this layout, which hands it on to the child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (childView == null || !isEnabled() || !childView.isEnabled()) {
            return super.onTouchEvent(event);
        }
        boolean inBounds = event.getX() >= 0 && event.getX() < getWidth() && event.getY() >= 0
                && event.getY() < getHeight();
        if (inBounds) {
            touchX = event.getX();
            touchY = event.getY();
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimations();
                eventCancelled = false;
                pendingPressEvent = new PressRunnable(this, MotionEvent.obtain(event));
                if (delaysPressInParent()) {
                    // A scroll may still take the touch: the press waits for the tap timeout.
                    cancelPressedEvent();
                    prepressed = true;
                    postDelayed(pendingPressEvent, ViewConfiguration.getTapTimeout());
                } else {
                    pendingPressEvent.run();
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean tap = inBounds && !eventCancelled;
                TapClickRunnable pendingClickEvent = new TapClickRunnable(this);
                if (prepressed) {
                    childView.setPressed(true);
                    postDelayed(new ResetPressedRunnable(this), ViewConfiguration.getPressedStateDuration());
                }
                if (tap) {
                    startRipple(pendingClickEvent);
                    if (!rippleDelayClick) {
                        pendingClickEvent.run();
                    }
                }
                cancelPressedEvent();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!inBounds && !eventCancelled) {
                    // Leaving the layout ends the gesture without a click.
                    eventCancelled = true;
                    cancelPressedEvent();
                    cancelAnimations();
                    setRadius(0);
                    childView.setPressed(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPressedEvent();
                if (rippleHover && !eventCancelled) {
                    startRipple(null);
                } else {
                    childView.setPressed(false);
                }
                eventCancelled = true;
                break;
        }
        return true;
    }

    /**
     * Slowly grows the ripple from the touch point while the finger stays down.
     */
    void startHover() {
        if (eventCancelled) {
            return;
        }
        if (hoverAnimator != null) {
            hoverAnimator.cancel();
        }
        hoverAnimator = ObjectAnimator.ofFloat(this, radiusProperty, radius, getEndRadius());
        hoverAnimator.setDuration(HOVER_DURATION);
        hoverAnimator.setInterpolator(new LinearInterpolator());
        hoverAnimator.start();
    }

    /**
     * Spreads the ripple over the whole layout and fades it out; animationEndRunnable runs at the
     * end when clicks are delayed.
     */
    void startRipple(Runnable animationEndRunnable) {
        if (eventCancelled) {
            return;
        }
        cancelAnimations();
        ObjectAnimator spread = ObjectAnimator.ofFloat(this, radiusProperty, radius, getEndRadius());
        spread.setDuration(RIPPLE_DURATION);
        spread.setInterpolator(new DecelerateInterpolator());
        rippleAnimator = new AnimatorSet();
        rippleAnimator.addListener(new RippleAnimatorListener(this, animationEndRunnable));
        if (ripplePersistent) {
            rippleAnimator.play(spread);
        } else {
            ObjectAnimator fade = ObjectAnimator.ofInt(this, alphaProperty, getRippleAlpha(), 0);
            fade.setDuration(RIPPLE_DURATION);
            rippleAnimator.playTogether(spread, fade);
        }
        rippleAnimator.start();
    }

    /**
     * Drops a press that is still waiting for the tap timeout.
     */
    void cancelPressedEvent() {
        if (pendingPressEvent != null) {
            removeCallbacks(pendingPressEvent);
            prepressed = false;
        }
    }

    /**
     * The nearest adapter view above this layout, or null.
     */
    AdapterView findParentAdapterView() {
        ViewParent parent = getParent();
        while (parent instanceof View) {
            if (parent instanceof AdapterView) {
                return (AdapterView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    float getRadius() {
        return radius;
    }

    void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    Integer getRippleAlpha() {
        return paint.getAlpha();
    }

    void setRippleAlpha(Integer alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }

    /**
     * A running ripple ends at once, so its pending click still happens.
     */
    private void cancelAnimations() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
            rippleAnimator.removeAllListeners();
            rippleAnimator = null;
        }
        if (hoverAnimator != null) {
            hoverAnimator.cancel();
        }
    }

    /**
     * The distance from the touch point to the farthest corner.
     */
    private float getEndRadius() {
        float dx = Math.max(touchX, getWidth() - touchX);
        float dy = Math.max(touchY, getHeight() - touchY);
        return (float) Math.hypot(dx, dy);
    }

    /**
     * Whether a parent, such as a scrolling list, delays its children's pressed state.
     */
    private boolean delaysPressInParent() {
        ViewParent parent = getParent();
        while (parent instanceof ViewGroup) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
