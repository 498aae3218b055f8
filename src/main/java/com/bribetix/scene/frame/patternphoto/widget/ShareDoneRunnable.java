/*
 * Main-thread callback that ShareRunnable posts after writing the share image; it calls
 * onImageReady.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class ShareDoneRunnable implements Runnable {

    final ShareRunnable shareTask;

    ShareDoneRunnable(ShareRunnable shareRunnable) {
        this.shareTask = shareRunnable;
    }

    @Override
    public void run() {
        shareTask.shareUtils.onImageReady();
    }
}
