/*
 * Chooses the next screen by comparing the in-memory unlockPasswordStyle with the value stored
 * under UNLOCK_PASSWORD_STYLE_PAST (default 0). Equal values open nothing. A stored 0 opens the
 * screen for the newly chosen style with verify_password false. A stored 1 or 2 opens the screen
 * for the stored style with verify_password true. Every opened screen also gets
 * app_verify_password true.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Intent;

/**
 * Runs through the handler after a successful save. It closes the dialog, returns RESULT_OK, opens
 * a password screen when the chosen unlock password style differs from the stored one, then
 * finishes.
 */
class PuzzleSaveFinishTask implements Runnable {
    private final PuzzleSaveTask task;

    PuzzleSaveFinishTask(PuzzleSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Dismissed first; every path below ends in finish().
        task.activity.loadingDialog.dismiss();
        // Returns the activity's own starting intent as the result data.
        task.activity.setResult(Activity.RESULT_OK, task.activity.getIntent());
        Intent intent;
        // Example: stored 2 and chosen 1 differ and the stored value is not 0, so the pattern
        // screen opens with verify_password true even though the new choice is number.
        if (task.activity.lockStyle.unlockPasswordStyle != task.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0)) {
            if (task.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0) {
                // A chosen style other than 1 or 2 opens no screen.
                if (task.activity.lockStyle.unlockPasswordStyle == 1) {
                    intent = new Intent(task.activity, LockNumberPasswordActivity.class);
                    task.activity.prefs.putBoolean("verify_password", false);
                    task.activity.prefs.putBoolean("app_verify_password", true);
                    // FLAG_ACTIVITY_FORWARD_RESULT sends the password screen's result to whoever
                    // started this activity, which finishes below.
                    task.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                } else if (task.activity.lockStyle.unlockPasswordStyle == 2) {
                    intent = new Intent(task.activity, LockPatternPasswordActivity.class);
                    task.activity.prefs.putBoolean("verify_password", false);
                    task.activity.prefs.putBoolean("app_verify_password", true);
                    task.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                }
            } else if (task.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 1) {
                intent = new Intent(task.activity, LockNumberPasswordActivity.class);
                task.activity.prefs.putBoolean("verify_password", true);
                task.activity.prefs.putBoolean("app_verify_password", true);
                task.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            } else if (task.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 2) {
                intent = new Intent(task.activity, LockPatternPasswordActivity.class);
                task.activity.prefs.putBoolean("verify_password", true);
                task.activity.prefs.putBoolean("app_verify_password", true);
                task.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            }
        }
        // Runs on every path, including when no password screen was started.
        task.activity.finish();
    }
}
