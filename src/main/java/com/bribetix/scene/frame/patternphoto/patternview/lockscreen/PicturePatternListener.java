package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import java.util.List;

import com.bribetix.scene.frame.patternphoto.widget.ListDataCallback;
import com.bribetix.scene.frame.patternphoto.widget.PatternResult;

/**
 * Pattern callbacks for the P-picture lock. Only onLoadStartList carries a finished pattern to
 * check; the others do nothing.
 */
class PicturePatternListener implements ListDataCallback {

    final LockPPictureCellLayout layout;

    PicturePatternListener(LockPPictureCellLayout pattern) {
        layout = pattern;
    }

    @Override
    public void onLoadStart() {
    }

    @SuppressWarnings("rawtypes")
	@Override
    public void onLoadStartList(List list) {
        if (layout.passwordChecker.checkPattern(list)) {
            layout.sendPackageBroadcast();
        } else {
            // The wrong state stays on screen for 100 ms before the reset task clears it.
            layout.lockerView.setDisplayMode(PatternResult.Wrong);
            layout.handler.postDelayed(new PicturePatternResetTask(this), 100L);
        }
    }

    @Override
    public void onLoadFinish() {
    }

    @SuppressWarnings("rawtypes")
	@Override
    public void onLoadFinishList(List list) {
    }
}
