/*
 * Runs 250 ms after PasscodeInputListener sees a wrong four-digit passcode. It empties input,
 * resets the indicator, shakes the digit row and counts the failure.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;

class ResetNumberTask implements Runnable {

    final PasscodeInputListener listener;

    ResetNumberTask(PasscodeInputListener passcodeInputListener) {
        listener = passcodeInputListener;
    }

    @Override
    public void run() {
        listener.layout.input = "";
        // The indicator is refreshed from the now empty input, so all dots show as unfilled.
        listener.layout.setFilledCount(listener.layout.input.length());
        listener.layout.animateShake(listener.layout.digitLayout);
        listener.layout.failCount++;
        // From the fourth failure on, AUTO_START_DIY decides whether styleLayout or questionLayout
        // appears; failCount is not reset here, so later failures keep it visible.
        if (listener.layout.failCount >= 4 && new LocalPreferences(listener.layout.context).getBoolean("AUTO_START_DIY", false)) {
            listener.layout.styleLayout.setVisibility(View.VISIBLE);
        } else {
            if (listener.layout.failCount >= 4 && !new LocalPreferences(listener.layout.context).getBoolean("AUTO_START_DIY", false)) {
                listener.layout.questionLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
