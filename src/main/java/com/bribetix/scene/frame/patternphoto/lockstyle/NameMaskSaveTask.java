package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Bitmap;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.io.IOException;

class NameMaskSaveTask implements Runnable {
    final LockMyNameStyleActivity activity;

    NameMaskSaveTask(LockMyNameStyleActivity param) {
        activity = param;
    }

    public void run() {
        try {
            if (!ImageStore.saveBitmap(ImageStore.getFilePath(activity, "myphoto_mask.jpg"),
                    activity.selectPasswordView.getMaskBitmap(), Bitmap.CompressFormat.PNG))
                throw new IOException("myphoto_mask.jpg not written");
            // The finish step is posted only after the mask file is written. An exception or
            // OutOfMemoryError posts SaveFailedTask instead.
            activity.handler.post(new NameUnlockFinishTask(this));
        } catch (Exception | OutOfMemoryError e) {
            activity.handler.post(new SaveFailedTask(activity, activity.dialog));
        }
    }
}
