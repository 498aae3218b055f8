package com.bribetix.scene.frame.patternphoto.lockstyle;

import java.io.File;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class GPictureMaskLoader implements Runnable
{
    final LockGPictureActivity activity;

    GPictureMaskLoader(final LockGPictureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Existence is checked on picture "0". OutOfMemoryError is also caught, and no save
            // step runs before finishing; a failure closes the dialog and says so.
            File mask = new File(ImageStore.getPicturePath(activity.getApplicationContext(), String.valueOf(0)));
            if (this.activity.imageChanged || !mask.exists())
                this.activity.puzzleView.createMask();
            this.activity.handler.post(new GPictureFinishTask(this));
        } catch (Exception | OutOfMemoryError e) {
            activity.handler.post(new SaveFailedTask(activity, activity.progressDialog));
        }
    }

}
