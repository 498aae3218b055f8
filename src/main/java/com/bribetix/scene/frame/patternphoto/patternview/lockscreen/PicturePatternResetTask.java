/*
 * The picture-pattern counterpart of the pattern reset. It clears the drawn points and increments
 * failCount. Once four or more failures have built up, it shows a fallback layout.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;

class PicturePatternResetTask implements Runnable {

    final PicturePatternListener listener;

    PicturePatternResetTask(PicturePatternListener patternListener) {
        listener = patternListener;
    }

    @Override
    public void run() {
        // If lockerView is null the task does nothing, so the failure is not counted.
        if (listener.layout.lockerView != null) {
            listener.layout.lockerView.clearPattern();
            listener.layout.failCount++;
            // When AUTO_START_DIY is on, styleLayout appears; otherwise questionLayout does.
            // failCount is never reset here, so attempts five, six and onward keep the layout
            // shown.
            if (listener.layout.failCount >= 4 && new LocalPreferences(listener.layout.context).getBoolean("AUTO_START_DIY", false))
                listener.layout.styleLayout.setVisibility(View.VISIBLE);
            else if (listener.layout.failCount >= 4 && !new LocalPreferences(listener.layout.context).getBoolean("AUTO_START_DIY", false))
                listener.layout.questionLayout.setVisibility(View.VISIBLE);
        }
    }
}
