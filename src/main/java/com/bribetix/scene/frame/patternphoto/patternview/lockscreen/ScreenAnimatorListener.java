/*
 * Tracks LockScreen animations. isAnimating is true from start to end, and overlayView, when set,
 * is added to the screen only for that span.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.animation.Animator;

class ScreenAnimatorListener implements Animator.AnimatorListener {

    final LockScreen screen;

    ScreenAnimatorListener(LockScreen lockScreen) {
        screen = lockScreen;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        screen.isAnimating = true;
        if (screen.overlayView != null) {
            screen.addView(screen.overlayView);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        screen.isAnimating = false;
        if (screen.overlayView != null) {
            screen.removeView(screen.overlayView);
        }
    }

    /**
     * Cancelling changes nothing here; Animator calls onAnimationEnd after onAnimationCancel,
     * which clears the flag and removes the overlay.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
