/*
 * Unregisters itself from the picture pattern's view tree on the first global layout and does
 * nothing else, so it fires once.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class PictureStyleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LockPPictureStyleActivity activity;

    PictureStyleLayoutListener(LockPPictureStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onGlobalLayout() {
        // This runtime API check guards the API 16 method, which is why the NewApi lint warning is
        // suppressed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.activity.picturePattern.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.activity.picturePattern.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
