package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Bitmap;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.io.IOException;

/**
 * Writes the mask bitmap as a PNG, then posts the finish step (or on failure SaveFailedTask) through
 * the activity's handler.
 */
class PuzzleSaveTask implements Runnable {
    final LockPuzzleStyleActivity activity;

    PuzzleSaveTask(LockPuzzleStyleActivity lockPuzzleStyleActivity) {
        this.activity = lockPuzzleStyleActivity;
    }

    @Override
    public void run() {
        try {
            if (!ImageStore.saveBitmap(ImageStore.getPuzzlePath(LockerApplication.getInstance()), activity.maskView.getMaskBitmap(), Bitmap.CompressFormat.PNG))
                throw new IOException("puzzle mask not written");
            // Reached only when the save succeeds. On an exception or out-of-memory error the
            // dialog closes and the user is told; the screen stays open.
            activity.handler.post(new PuzzleSaveFinishTask(this));
        } catch (Exception | OutOfMemoryError e) {
            activity.handler.post(new SaveFailedTask(activity, activity.loadingDialog));
        }
    }
}
