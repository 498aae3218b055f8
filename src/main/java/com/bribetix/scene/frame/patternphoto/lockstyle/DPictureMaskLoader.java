/*
 * Builds and saves the puzzle mask, then hands control back through the activity's handler.
 * createMask runs only when the image changed or the mask file is absent, while save runs on every
 * pass.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import java.io.File;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class DPictureMaskLoader implements Runnable
{
    final LockDPictureStyleActivity activity;

    DPictureMaskLoader(final LockDPictureStyleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            // Only the file's existence is checked here, not its content.
            File mask = new File(ImageStore.getFilePath(activity.getApplicationContext(), "pnin_mask_1.jpg"));
            if (activity.imageChanged || !mask.exists())
            {
                activity.puzzleView.createMask();
            }
            activity.puzzleView.save();
            // Finishing is posted to handler. An exception posts SaveFailedTask instead.
            activity.handler.post(new DPictureFinishTask(this));
        }
        catch (Exception e)
        {
            activity.handler.post(new SaveFailedTask(activity, activity.progressDialog));
        }
    }
}
