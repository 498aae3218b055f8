package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Bitmap;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class NameMaskSaveTask implements Runnable {
    final LockMyNameStyleActivity activity;

    NameMaskSaveTask(LockMyNameStyleActivity param) {
        activity = param;
    }

    public void run() {
        try {
            ImageStore.saveBitmap(ImageStore.getFilePath(activity, "myphoto_mask.jpg"),
                    activity.selectPasswordView.getMaskBitmap(), Bitmap.CompressFormat.PNG);
            // The finish step is posted only after the mask file is written. An exception or
            // OutOfMemoryError skips it silently.
            activity.handler.post(new NameUnlockFinishTask(this));
        } catch (Exception ee) {
        } catch (OutOfMemoryError er) {
        }
    }
}
