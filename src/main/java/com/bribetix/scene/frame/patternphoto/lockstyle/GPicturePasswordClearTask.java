/*
 * Empties the activity's typed password, sets the input indicator to that zero length, and then
 * redraws the activity's current stage.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

class GPicturePasswordClearTask implements Runnable
{
    final LockGPicturePasswordActivity activity;

    GPicturePasswordClearTask(final LockGPicturePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.password = "";
        this.activity.updateInputIndicator(this.activity.password.length());
        this.activity.updateStage(this.activity.stage);
    }
}
