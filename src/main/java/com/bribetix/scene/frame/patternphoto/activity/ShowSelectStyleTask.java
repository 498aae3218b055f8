package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;

/**
 * Opens the lock-style catalogue, from the notification's style action.
 */
class ShowSelectStyleTask implements Runnable {

    final MainActivity activity;

    ShowSelectStyleTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, LockStyleActivity.class));
    }
}
