package com.bribetix.scene.frame.patternphoto.activity;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.AnimationUtils;

class MainAnimationRunnable implements Runnable {

  final MainActivity activity;

  MainAnimationRunnable(MainActivity mainActivity) {
    activity = mainActivity;
  }

  public void run() {
    AnimationUtils.animate(LockerApplication.getInstance(), activity.fromView,
        activity.toView, 1.0F);
  }
}
