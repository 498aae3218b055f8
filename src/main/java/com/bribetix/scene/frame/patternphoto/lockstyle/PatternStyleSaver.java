package com.bribetix.scene.frame.patternphoto.lockstyle;

class PatternStyleSaver implements Runnable {
    final LockPatternCategoryActivity activity;

    PatternStyleSaver(LockPatternCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.styleManager.setPatternStyle(this.activity.selectedStyleId);
        this.activity.prefs.putInt("PATTERN_STYLE_ID", this.activity.selectedStyleId);
        this.activity.prefs.putInt("PATTERN_STYLE_PRESSED_ID", this.activity.selectedPressedId);
        this.activity.stylePreview.release();
        this.activity.stylePreview.reload();
        this.activity.handler.post(new PatternStyleCloser(this));
    }
}
