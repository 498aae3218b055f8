/*
 * Runnable that sets the activity's input indicator to zero entries without touching the stored
 * password.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

class GPicturePasswordResetTask implements Runnable
{
    final LockGPicturePasswordActivity activity;

    GPicturePasswordResetTask(final LockGPicturePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.updateInputIndicator(0);
    }
}
