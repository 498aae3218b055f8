package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Bitmap;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

/**
 * Saves the two lover masks off the UI thread, then hands the finish step back to the activity's
 * handler.
 */
class LoverMaskSaveTask implements Runnable {
    final LockMyLoverStyleActivity activity;

    LoverMaskSaveTask(LockMyLoverStyleActivity param) {
        activity = param;
    }

    public void run() {
        try {
            ImageStore.saveBitmap(ImageStore.getFilePath(activity, "myboy_mask.jpg"),
                    activity.selectPasswordView.getMaskBitmap(), Bitmap.CompressFormat.PNG);

            ImageStore.saveBitmap(ImageStore.getFilePath(activity, "mygirl_mask.jpg"),
                    activity.selectTryView.getMaskBitmap(), Bitmap.CompressFormat.PNG);
            // Reached only when both files were written; an exception or OutOfMemoryError skips
            // the finish step.
            activity.handler.post(new LoverUnlockFinishTask(this));
        } catch (Exception ee) {
        } catch (OutOfMemoryError er) {
        }
    }
}
