/*
 * Posted 100 ms after a wrong pattern by PatternPasswordListener; clears the drawn cells unless
 * the activity's pattern view is null.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

class PatternClearRunnable implements Runnable {
    final PatternPasswordListener listener;

    PatternClearRunnable(PatternPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.patternView != null) {
            this.listener.activity.patternView.clearPattern();
        }
    }
}
