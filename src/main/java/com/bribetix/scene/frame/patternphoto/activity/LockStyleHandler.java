package com.bribetix.scene.frame.patternphoto.activity;

import android.os.Handler;
import android.os.Message;

class LockStyleHandler extends Handler {

  final LockStyleActivity activity;

  LockStyleHandler(LockStyleActivity styleActivity) {
    super();
    activity = styleActivity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      default:
        super.handleMessage(msg);
        break;
      case 1:
        activity.clickEnabled = true;
    }
  }
}
