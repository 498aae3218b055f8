/*
 * Runs 250 ms after PasswordKeyListener rejects an entry of passwordLength digits on the G-picture
 * lock. It clears the digits, shakes digitLayout and counts one more failure.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;

class ResetPasscodeTask implements Runnable {

    final PasswordKeyListener listener;

    ResetPasscodeTask(PasswordKeyListener passwordKeyListener) {
        listener = passwordKeyListener;
    }

    @Override
    public void run() {
        listener.layout.input = "";
        // Refreshing from the empty input sets the filled count to 0.
        listener.layout.setFilledCount(listener.layout.input.length());
        listener.layout.animateShake(listener.layout.digitLayout);
        listener.layout.failCount++;
        // Once failCount reaches 4, styleLayout is shown when AUTO_START_DIY is on, and
        // questionLayout otherwise. Nothing here lowers the count, so further misses keep the
        // layout visible.
        if (listener.layout.failCount >= 4 && new LocalPreferences(listener.layout.context).getBoolean("AUTO_START_DIY", false)) {
            listener.layout.styleLayout.setVisibility(View.VISIBLE);
        } else {
            if (listener.layout.failCount >= 4 && !new LocalPreferences(listener.layout.context).getBoolean("AUTO_START_DIY", false)) {
                listener.layout.questionLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
