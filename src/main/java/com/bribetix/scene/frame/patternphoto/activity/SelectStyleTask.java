package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;

/**
 * Opens the lock-style catalogue, from the style tile.
 */
class SelectStyleTask implements Runnable {

    final MainActivity activity;

    SelectStyleTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, LockStyleActivity.class));
    }
}
