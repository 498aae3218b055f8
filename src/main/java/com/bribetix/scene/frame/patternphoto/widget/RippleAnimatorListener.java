/*
 * Cleans up when a ripple animation ends and can run a deferred click.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleAnimatorListener extends AnimatorListenerAdapter {

    final Runnable endAction;
    final MaterialRippleLayout rippleLayout;

    RippleAnimatorListener(MaterialRippleLayout rippleLayout, Runnable endAction) {
        this.rippleLayout = rippleLayout;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A non-persistent ripple is reset to radius 0 and its alpha restored from the rippleAlpha
        // field, ready for the next touch.
        if (!rippleLayout.ripplePersistent) {
            rippleLayout.setRadius(0);
            rippleLayout.setRippleAlpha(rippleLayout.rippleAlpha);
        }
        // endAction runs only when rippleDelayClick is set; the child is unpressed in every case.
        if (endAction != null && rippleLayout.rippleDelayClick) {
            endAction.run();
        }
        rippleLayout.childView.setPressed(false);
    }
}
