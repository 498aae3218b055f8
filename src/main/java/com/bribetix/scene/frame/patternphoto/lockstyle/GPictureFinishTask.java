/*
 * Posted by GPictureMaskLoader once the mask is ready, this closes the progress dialog, returns
 * RESULT_OK with the activity's intent, may open the picture password screen, and then finishes
 * the activity.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Intent;

class GPictureFinishTask implements Runnable
{
    final GPictureMaskLoader task;

    GPictureFinishTask(final GPictureMaskLoader task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        this.task.activity.progressDialog.dismiss();
        task.activity.setResult(Activity.RESULT_OK, this.task.activity.getIntent());
        // Together the three tests hold only for a past style of 0 and a current style of 1. Past
        // 0 with current 1 opens the screen, while past 0 with current 0, or past 2 with current
        // 1, skips it.
        if (this.task.activity.settings.unlockPasswordStyle != this.task.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) && this.task.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0 && this.task.activity.settings.unlockPasswordStyle == 1)
        {
            Intent intent = new Intent(this.task.activity, LockGPicturePasswordActivity.class);
            task.activity.prefs.putBoolean("verify_password", false);
            task.activity.prefs.putBoolean("app_verify_password", true);
            this.task.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        }
        task.activity.finish();
    }
}
