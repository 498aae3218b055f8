/*
 * Final step of Apply on the handler: it dismisses the progress dialog, reports RESULT_OK and
 * always finishes. When no past password style is stored, it first opens the number password
 * screen with verify_password false.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker;

import android.app.Activity;
import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.lockstyle.LockNumberPasswordActivity;

class NumberUnlockTask implements Runnable {
    final NumberApplyTask task;

    NumberUnlockTask(NumberApplyTask param) {
        task = param;
    }

    public void run() {
        task.activity.progressDialog.dismiss();
        task.activity.setResult(Activity.RESULT_OK, task.activity.getIntent());
        // A missing value counts as 0. A stored past style of 1 or 2 only closes the screen here.
        if (task.activity.activityPrefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0) {
            Intent intent = new Intent(task.activity, LockNumberPasswordActivity.class);
            task.activity.activityPrefs.putBoolean("verify_password", false);
            task.activity.activityPrefs.putBoolean("app_verify_password", true);
            task.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        }
        task.activity.finish();
    }
}
