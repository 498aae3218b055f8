package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;

/**
 * Opens the lock-style catalogue, from the notification's style action. An applied style comes
 * back as MainActivity.SELECT_STYLE_REQUESTCODE.
 */
class ShowSelectStyleTask implements Runnable {

    final MainActivity activity;

    ShowSelectStyleTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivityForResult(new Intent(activity, LockStyleActivity.class), MainActivity.SELECT_STYLE_REQUESTCODE);
    }
}
