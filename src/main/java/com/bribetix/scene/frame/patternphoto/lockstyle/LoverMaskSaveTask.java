/*
 * Runs on a worker thread and writes the mask bitmaps of the two lover style views to app files,
 * then posts the next step to the activity's handler so that dialog and screen changes happen on
 * that handler's thread. The second file is tried only after the first one succeeds.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Bitmap;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.io.IOException;

class LoverMaskSaveTask implements Runnable {
    /**
     * Read by LoverUnlockFinishTask through this field to reach the activity's dialog, prefs and
     * settings.
     */
    final LockMyLoverStyleActivity activity;

    LoverMaskSaveTask(LockMyLoverStyleActivity param) {
        activity = param;
    }

    public void run() {
        try {
            if (!ImageStore.saveBitmap(ImageStore.getFilePath(activity, "myboy_mask.jpg"),
                    activity.selectPasswordView.getMaskBitmap(), Bitmap.CompressFormat.PNG))
                throw new IOException("myboy_mask.jpg not written");

            if (!ImageStore.saveBitmap(ImageStore.getFilePath(activity, "mygirl_mask.jpg"),
                    activity.selectTryView.getMaskBitmap(), Bitmap.CompressFormat.PNG))
                throw new IOException("mygirl_mask.jpg not written");
            // Reached only when both files were written; an exception or OutOfMemoryError posts
            // SaveFailedTask instead.
            activity.handler.post(new LoverUnlockFinishTask(this));
        } catch (Exception | OutOfMemoryError e) {
            // The failure task gets the same dialog that the finish step would dismiss.
            activity.handler.post(new SaveFailedTask(activity, activity.dialog));
        }
    }
}
