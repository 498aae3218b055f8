/*
 * Saves the chosen pattern style: sets the style id on the style manager, stores the normal and
 * pressed style ids in preferences, restarts the preview, then posts PatternStyleCloser to close
 * the screen.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.patternphoto.activity.LockPatternActivity;

class PatternStyleSaver implements Runnable {
    final LockPatternActivity activity;

    PatternStyleSaver(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.styleManager.setPatternStyleId(this.activity.styleId);
        this.activity.prefs.putInt("PATTERN_STYLE_ID", this.activity.styleId);
        this.activity.prefs.putInt("PATTERN_STYLE_PRESSED_ID", this.activity.pressedStyleId);
        this.activity.patternPreview.reset();
        this.activity.patternPreview.start();
        // Closing is posted rather than run here, so it happens on the handler's thread after this
        // method returns.
        this.activity.handler.post(new PatternStyleCloser(this));
    }
}
