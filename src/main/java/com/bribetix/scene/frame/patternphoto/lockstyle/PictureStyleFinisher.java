/*
 * Posted by PictureStyleLoader after the picture style image is saved: dismisses the progress
 * dialog, sets RESULT_OK with the launching intent and finishes the activity.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Intent;

class PictureStyleFinisher implements Runnable {
    final PictureStyleLoader task;

    PictureStyleFinisher(PictureStyleLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.progressDialog.dismiss();
        this.task.activity.setResult(Activity.RESULT_OK, this.task.activity.getIntent());
        // A missing UNLOCK_PASSWORD_STYLE_PAST reads as 0, which also opens the picture password
        // screen; FLAG_ACTIVITY_FORWARD_RESULT passes that screen's result to this activity's
        // caller.
        if (this.task.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0) {
            Intent intent = new Intent(this.task.activity, LockPPicturePasswordActivity.class);
            this.task.activity.prefs.putBoolean("verify_password", false);
            this.task.activity.prefs.putBoolean("app_verify_password", true);
            this.task.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        }
        this.task.activity.finish();
    }
}
