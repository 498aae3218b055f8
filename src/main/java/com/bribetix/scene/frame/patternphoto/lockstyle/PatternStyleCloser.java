/*
 * Last step of saving a pattern style: returns RESULT_OK with the activity's launching intent,
 * then finishes the pattern style activity.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;

class PatternStyleCloser implements Runnable {
    final PatternStyleSaver task;

    PatternStyleCloser(PatternStyleSaver task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.setResult(Activity.RESULT_OK, this.task.activity.getIntent());
        this.task.activity.finish();
    }
}
