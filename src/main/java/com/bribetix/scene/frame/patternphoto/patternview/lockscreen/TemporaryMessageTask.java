/*
 * Puts a TextView back to its normal prompt after showTemporaryMessage's 3000 ms delay, replacing
 * the network-unavailable text shown meanwhile.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.widget.TextView;

class TemporaryMessageTask implements Runnable {

    final int messageResId;
    final TextView textView;
    final BackupPasswordView backupView;

    TemporaryMessageTask(BackupPasswordView backupPasswordView, TextView textView, int resId) {
        backupView = backupPasswordView;
        this.textView = textView;
        messageResId = resId;
    }

    @Override
    public void run() {
        textView.setText(messageResId);
    }
}
