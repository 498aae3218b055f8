/*
 * Runs after a wrong pattern. It clears the drawn pattern, counts the failure on the layout, and
 * from the fourth failure on reveals a fallback layout.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;

class PatternResetTask implements Runnable {

    final PatternListener listener;

    PatternResetTask(PatternListener patternListener) {
        listener = patternListener;
    }

    @Override
    public void run() {
        // With no lockerView nothing happens, not even the count.
        if (listener.layout.lockerView != null) {
            listener.layout.lockerView.clearPattern();
            listener.layout.failCount++;
            // AUTO_START_DIY picks styleLayout or questionLayout. When failCount goes from 3 to 4
            // the layout appears, and each later failure sets it visible again.
            if (listener.layout.failCount >= 4 && new LocalPreferences(listener.layout.context).getBoolean("AUTO_START_DIY", false))
                listener.layout.styleLayout.setVisibility(View.VISIBLE);
            else if (listener.layout.failCount >= 4 && !new LocalPreferences(listener.layout.context).getBoolean("AUTO_START_DIY", false))
                listener.layout.questionLayout.setVisibility(View.VISIBLE);
        }
    }
}
