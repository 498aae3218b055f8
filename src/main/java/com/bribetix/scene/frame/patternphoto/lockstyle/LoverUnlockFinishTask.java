/*
 * Runs on the activity's handler after both masks are saved and closes the lover style screen. It
 * compares the chosen unlock password style with the stored past style to decide whether a
 * password screen follows. It also decides whether that screen must check an existing password.
 * Two prefs flags are written just before each launch.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Intent;

/**
 * Closes the dialog, returns RESULT_OK (-1) with the launching intent, may open a password screen,
 * then finishes.
 */
class LoverUnlockFinishTask implements Runnable {
    final LoverMaskSaveTask loverTask;

    LoverUnlockFinishTask(LoverMaskSaveTask task) {
        this.loverTask = task;
    }

    public void run() {
        this.loverTask.activity.dialog.dismiss();
        // Set before any launch and before finish(), so it is the result the caller gets when no
        // password screen starts.
        this.loverTask.activity.setResult(Activity.RESULT_OK, this.loverTask.activity.getIntent());
        // A password screen opens only when the chosen style differs from
        // UNLOCK_PASSWORD_STYLE_PAST, where a missing value counts as 0. Style 1 is the number
        // screen and 2 the pattern screen; either answers this screen's caller in its place.
        if (this.loverTask.activity.settings.unlockPasswordStyle != this.loverTask.activity.prefs
                .getInt("UNLOCK_PASSWORD_STYLE_PAST", 0))
            if (this.loverTask.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0) {
                // Past style 0 means none was stored, so verify_password is written false here. In
                // the branches below it is written true. A chosen style other than 1 or 2 starts
                // nothing.
                if (this.loverTask.activity.settings.unlockPasswordStyle == 1) {
                    Intent intent = new Intent(this.loverTask.activity,
                            LockNumberPasswordActivity.class);
                    this.loverTask.activity.prefs.putBoolean("verify_password", false);
                    this.loverTask.activity.prefs.putBoolean("app_verify_password", true);
                    this.loverTask.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                } else if (this.loverTask.activity.settings.unlockPasswordStyle == 2) {
                    Intent intent = new Intent(this.loverTask.activity,
                            LockPatternPasswordActivity.class);
                    this.loverTask.activity.prefs.putBoolean("verify_password", false);
                    this.loverTask.activity.prefs.putBoolean("app_verify_password", true);
                    this.loverTask.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                }
            } else if (this.loverTask.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST",
                    0) == 1) {
                // A past style exists, so the screen that opens matches the past style, not the
                // chosen one. For example, chosen 2 with past 1 opens the number screen with
                // verify_password true.
                Intent intent = new Intent(this.loverTask.activity,
                        LockNumberPasswordActivity.class);
                this.loverTask.activity.prefs.putBoolean("verify_password", true);
                this.loverTask.activity.prefs.putBoolean("app_verify_password", true);
                this.loverTask.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            } else if (this.loverTask.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST",
                    0) == 2) {
                Intent intent = new Intent(this.loverTask.activity,
                        LockPatternPasswordActivity.class);
                this.loverTask.activity.prefs.putBoolean("verify_password", true);
                this.loverTask.activity.prefs.putBoolean("app_verify_password", true);
                this.loverTask.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            }
        // Runs on every path, so with equal styles, for example both 1, the screen only closes.
        this.loverTask.activity.finish();
    }
}
