/*
 * Builds the picture style mask when forceRedraw is set or ppin_mask_1.jpg is missing, always
 * saves the image, then posts PictureStyleFinisher to activity.handler.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.io.File;

class PictureStyleLoader implements Runnable {
    final LockPPictureStyleActivity activity;

    PictureStyleLoader(LockPPictureStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            File internalFile = new File(ImageStore.getFilePath(this.activity.getApplicationContext(), "ppin_mask_1.jpg"));
            if (this.activity.forceRedraw || !internalFile.exists()) {
                this.activity.picturePattern.createMask();
            }
            this.activity.picturePattern.saveImage();
            this.activity.handler.post(new PictureStyleFinisher(this));
        } catch (Exception e) {
            this.activity.handler.post(new SaveFailedTask(this.activity, this.activity.progressDialog));
        }
    }
}
