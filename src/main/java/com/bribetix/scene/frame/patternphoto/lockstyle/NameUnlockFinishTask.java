package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Intent;

/**
 * Closes the dialog, returns RESULT_OK (-1) with the launching intent, opens a password screen when
 * the chosen password style differs from UNLOCK_PASSWORD_STYLE_PAST, then finishes.
 */
class NameUnlockFinishTask implements Runnable {
    final NameMaskSaveTask nameTask;

    NameUnlockFinishTask(NameMaskSaveTask task) {
        this.nameTask = task;
    }

    public void run() {
        LockMyNameStyleActivity activity = this.nameTask.activity;
        activity.dialog.dismiss();
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        int past = activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0);
        // With no past style the new one is set (1 number, 2 pattern); with a past style that
        // one is verified first. Either screen answers this screen's caller in its place.
        if (activity.settings.unlockPasswordStyle != past) {
            int style = past == 0 ? activity.settings.unlockPasswordStyle : past;
            Intent intent = null;
            if (style == 1) {
                intent = new Intent(activity, LockNumberPasswordActivity.class);
            } else if (style == 2) {
                intent = new Intent(activity, LockPatternPasswordActivity.class);
            }
            if (intent != null) {
                activity.prefs.putBoolean("verify_password", past != 0);
                activity.prefs.putBoolean("app_verify_password", true);
                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            }
        }
        activity.finish();
    }
}
