/*
 * Posted by DPictureMaskLoader after a successful save, this closes the progress dialog, returns
 * RESULT_OK with the activity's own intent, may open the number password screen, and then finishes
 * the activity.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Intent;

class DPictureFinishTask implements Runnable
{
    final DPictureMaskLoader task;

    DPictureFinishTask(final DPictureMaskLoader task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        this.task.activity.progressDialog.dismiss();
        task.activity.setResult(Activity.RESULT_OK, this.task.activity.getIntent());
        // Past style 0, which is also the default when unset, opens the number password screen
        // before this one finishes.
        if (this.task.activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0)
        {
            Intent intent = new Intent(this.task.activity, LockNumberPasswordActivity.class);
            // Both flags are stored before startActivity, so they are already in prefs when the
            // password screen comes up.
            task.activity.prefs.putBoolean("verify_password", false);
            task.activity.prefs.putBoolean("app_verify_password", true);
            // FORWARD_RESULT hands this activity's result target to the new screen, so that
            // screen's result reaches whoever started this one.
            this.task.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        }
        task.activity.finish();
    }
}
