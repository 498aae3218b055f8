package com.bribetix.scene.frame.patternphoto.activity;

class MainUpdateRunnable implements Runnable {

  final MainActivity activity;

  MainUpdateRunnable(MainActivity mainActivity) {
    activity = mainActivity;
  }

  public void run() {
    activity.showUpdateDialog();
  }
}
