/*
 * Posted action that clears the pressed state of MaterialRippleLayout's child view.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class ResetPressedRunnable implements Runnable {

    final MaterialRippleLayout rippleLayout;

    ResetPressedRunnable(MaterialRippleLayout rippleLayout) {
        this.rippleLayout = rippleLayout;
    }

    @Override
    public void run() {
        rippleLayout.childView.setPressed(false);
    }
}
