/*
 * Runs once after the digit preview is laid out. It copies the preview height into lockerHeight
 * and gives coverBackground the same height. It then removes itself so later layouts do not resize
 * the cover again.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class NumberLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LockNumberStyleActivity activity;

    NumberLayoutListener(LockNumberStyleActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        activity.lockerHeight = activity.digitLocker.height;
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) activity.coverBackground
                .getLayoutParams();
        p.height = activity.lockerHeight;
        activity.coverBackground.setLayoutParams(p);
        // Before API 16 only removeGlobalOnLayoutListener exists. From JELLY_BEAN on, the newer
        // name is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            activity.digitLocker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            activity.digitLocker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
