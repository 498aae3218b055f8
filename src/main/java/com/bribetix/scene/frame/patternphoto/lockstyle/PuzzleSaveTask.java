package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Bitmap;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

/**
 * Writes the mask bitmap as a PNG, then posts the finish step through the activity's handler.
 */
class PuzzleSaveTask implements Runnable {
    final LockPuzzleStyleActivity activity;

    PuzzleSaveTask(LockPuzzleStyleActivity lockPuzzleStyleActivity) {
        this.activity = lockPuzzleStyleActivity;
    }

    @Override
    public void run() {
        try {
            ImageStore.saveBitmap(ImageStore.getPuzzlePath(LockerApplication.getInstance()), activity.maskView.getMaskBitmap(), Bitmap.CompressFormat.PNG);
            // Reached only when the save succeeds. On an exception or out-of-memory error nothing
            // is posted.
            activity.handler.post(new PuzzleSaveFinishTask(this));
        } catch (Exception e) {
            // saving failed; the screen stays open
        } catch (OutOfMemoryError error) {
            // saving failed; the screen stays open
        }
    }
}
