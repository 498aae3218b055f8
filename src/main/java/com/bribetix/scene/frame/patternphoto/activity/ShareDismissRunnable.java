package com.bribetix.scene.frame.patternphoto.activity;

class ShareDismissRunnable implements Runnable {

  final ShareRunnable task;

  ShareDismissRunnable(ShareRunnable task) {
    this.task = task;
  }

  public void run() {
    task.activity.loadingDialog.dismiss();
  }
}
