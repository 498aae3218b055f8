/*
 * Posted 100 ms after a wrong picture pattern; clears the drawn cells unless the activity's
 * pattern view is null.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

class PPicturePatternClearRunnable implements Runnable {
    final PPicturePasswordListener listener;

    PPicturePatternClearRunnable(PPicturePasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.patternView != null) {
            this.listener.activity.patternView.clearPattern();
        }
    }
}
