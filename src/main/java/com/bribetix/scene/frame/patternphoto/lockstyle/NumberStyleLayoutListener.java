/*
 * Runs once after layout: copies the digit locker's height into the activity's lockerHeight, sizes
 * the cover background to that height, then unregisters itself so later layouts leave the
 * background alone.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker.LockNumberStyleActivity;

class NumberStyleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LockNumberStyleActivity activity;

    NumberStyleLayoutListener(LockNumberStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.lockerHeight = activity.digitLocker.height;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.coverBackground.getLayoutParams();
        lp.height = activity.lockerHeight;
        activity.coverBackground.setLayoutParams(lp);
        // Before API 16 only the older removeGlobalOnLayoutListener name exists; from API 16 on,
        // removeOnGlobalLayoutListener is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            activity.digitLocker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            activity.digitLocker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
