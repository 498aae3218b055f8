/*
 * Re-applies the activity's current stage through updateStage, wrapped as a runnable so it can be
 * posted.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

class GPicturePasswordRefreshTask implements Runnable
{
    final LockGPicturePasswordActivity activity;

    GPicturePasswordRefreshTask(final LockGPicturePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.updateStage(activity.stage);
    }
}
