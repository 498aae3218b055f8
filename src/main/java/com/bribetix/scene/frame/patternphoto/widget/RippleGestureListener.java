/*
 * Long-press handling for MaterialRippleLayout: the long click is delegated to the child, and its
 * result is recorded in longClickPerformed, which TapClickRunnable checks to suppress the tap
 * click.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {


    final MaterialRippleLayout rippleLayout;

    RippleGestureListener(MaterialRippleLayout rippleLayout) {
        this.rippleLayout = rippleLayout;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        rippleLayout.longClickPerformed = rippleLayout.childView.performLongClick();
        if (rippleLayout.longClickPerformed) {
            if (rippleLayout.rippleHover) {
                rippleLayout.startRipple(null);
            }
            rippleLayout.cancelPressedEvent();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each new gesture clears the flag, so a long press in an earlier gesture cannot block a
        // later tap.
        rippleLayout.longClickPerformed = false;
        return super.onDown(e);
    }


}
