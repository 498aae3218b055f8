package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Intent;

class LPictureFinishTask implements Runnable
{
    final LPictureMaskLoader task;

    LPictureFinishTask(final LPictureMaskLoader task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        this.task.activity.progressDialog.dismiss();
        task.activity.setResult(Activity.RESULT_OK, this.task.activity.getIntent());
        task.activity.finish();
        // Past style 0, which is also the default when unset, opens the number password screen
        // after this one finishes.
        if (this.task.activity.preferences.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0)
        {
            Intent intent = new Intent(this.task.activity, LockNumberPasswordActivity.class);
            task.activity.preferences.putBoolean("verify_password", false);
            task.activity.preferences.putBoolean("app_verify_password", true);
            this.task.activity.startActivityForResult(intent, 3);
        }
    }
}
