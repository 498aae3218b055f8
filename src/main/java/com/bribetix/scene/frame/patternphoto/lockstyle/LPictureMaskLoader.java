package com.bribetix.scene.frame.patternphoto.lockstyle;

import java.io.File;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class LPictureMaskLoader implements Runnable
{
    final LockLPictureStyleActivity activity;

    LPictureMaskLoader(final LockLPictureStyleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            File mask = new File(ImageStore.getFilePath(activity.getApplicationContext(), "lnin_mask_1.jpg"));
            // The mask is rebuilt only when the image changed or no mask file exists. save runs
            // every time.
            if (activity.imageChanged || !mask.exists())
                activity.puzzleView.createMask();
            activity.puzzleView.save();
            // Finishing is posted to handler. An exception posts SaveFailedTask instead.
            activity.handler.post(new LPictureFinishTask(this));
        }
        catch (Exception e)
        {
            activity.handler.post(new SaveFailedTask(activity, activity.progressDialog));
        }
    }
}
