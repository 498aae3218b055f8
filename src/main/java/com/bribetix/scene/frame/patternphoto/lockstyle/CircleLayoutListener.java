/*
 * Removes itself from the puzzle view's view tree observer on the first global layout callback it
 * gets and does nothing else, so each registration produces one call.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class CircleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final LockCircleStyleActivity activity;

    CircleLayoutListener(final LockCircleStyleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout()
    {
        // The removal method has its newer name from API 16 on; older releases only offer
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            activity.puzzleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            activity.puzzleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
