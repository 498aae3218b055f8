/*
 * Worker-thread step of Apply that only posts NumberUnlockTask to the activity's handler, so
 * closing happens on that handler's thread.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker;

class NumberApplyTask implements Runnable {
    final LockNumberStyleActivity activity;

    NumberApplyTask(LockNumberStyleActivity param) {
        activity = param;
    }

    public void run() {
        try {
            activity.handler.post(new NumberUnlockTask(this));
        } catch (Exception e) {
        }
    }
}
