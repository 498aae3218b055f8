/*
 * A correct picture pattern sends the layout's unlock broadcast and nothing more. A wrong one sets
 * the Wrong display and schedules PicturePatternResetTask through the layout's handler.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import java.util.List;

import com.bribetix.scene.frame.patternphoto.widget.PicturePatternCallback;
import com.bribetix.scene.frame.patternphoto.widget.PatternResult;

/**
 * Pattern callbacks for the P-picture lock. Only onPatternDetected carries a finished pattern to
 * check; the others do nothing.
 */
class PicturePatternListener implements PicturePatternCallback {

    final LockPPictureCellLayout layout;

    PicturePatternListener(LockPPictureCellLayout pattern) {
        layout = pattern;
    }

    @Override
    public void onPatternStart() {
    }

    @SuppressWarnings("rawtypes")
	@Override
    public void onPatternDetected(List list) {
        if (layout.passwordChecker.checkPattern(list)) {
            layout.sendPackageBroadcast();
        } else {
            layout.lockerView.setDisplayMode(PatternResult.Wrong);
            // The reset waits 100 ms, so the Wrong display shows briefly before the pattern
            // clears.
            layout.handler.postDelayed(new PicturePatternResetTask(this), 100L);
        }
    }

    @Override
    public void onPatternCleared() {
    }

    @SuppressWarnings("rawtypes")
	@Override
    public void onPatternProgress(List list) {
    }
}
