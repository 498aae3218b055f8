/*
 * Delayed press action for MaterialRippleLayout. When it runs, the prepress phase ends and the
 * stored touch event is replayed to the child with long-click turned off. The child is then shown
 * pressed, and a hover ripple starts if enabled.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.view.MotionEvent;

final class PressRunnable implements Runnable {

    final MaterialRippleLayout rippleLayout;

    private final MotionEvent event;

    public PressRunnable(MaterialRippleLayout rippleLayout, MotionEvent event) {
        this.rippleLayout = rippleLayout;
        this.event = event;
    }

    @Override
    public void run() {
        rippleLayout.prepressed = false;
        rippleLayout.childView.setLongClickable(false);
        rippleLayout.childView.onTouchEvent(event);
        rippleLayout.childView.setPressed(true);
        if (rippleLayout.rippleHover) {
            rippleLayout.startHover();
        }
    }
}
