/*
 * Checks each finished pattern on the pattern lock. A match sends the layout's unlock broadcast. A
 * miss switches the view to the Wrong display and posts PatternResetTask. Start, progress and
 * cleared events are ignored.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import java.util.List;

import com.bribetix.scene.frame.patternphoto.widget.PatternCallback;
import com.bribetix.scene.frame.patternphoto.widget.PatternResult;

class PatternListener implements PatternCallback {

    final LockPatternCellLayout layout;

    PatternListener(LockPatternCellLayout pattern) {
        layout = pattern;
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternDetected(List list) {
        if (layout.passwordChecker.checkPattern(list)) {
            layout.sendPackageBroadcast();
        } else {
            layout.lockerView.setDisplayMode(PatternResult.Wrong);
            // The 100 ms delay keeps the Wrong display visible briefly before the pattern is
            // cleared and counted.
            layout.handler.postDelayed(new PatternResetTask(this), 100L);
        }
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternProgress(List list) {
    }
}
