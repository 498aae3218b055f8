package com.bribetix.scene.frame.patternphoto.activity;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ShareImageUtils;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.ShareUtils;

class ShareRunnable implements Runnable {

  final String packageName;

  final String shareTarget;
  final MainActivity activity;

  ShareRunnable(MainActivity activity, String eventLabel, String target) {
    this.activity = activity;
    packageName = eventLabel;
    shareTarget = target;
  }

  public void run() {
    ShareImageUtils.writeScaled(LockerApplication.getInstance(),
        activity.wallpaperPath, activity.sharePath, 1.0F);
    LockerApplication.bitmapLoaderHandler
        .post(new ShareDismissRunnable(this));
    activity.analytics.logEvent("APP_SOCIAL", packageName, null,
        null);
    String shareText = ImageStore.getSharePath(activity);
    if ("com.tencent.mm".equals(shareTarget)) {
      ShareUtils.shareToWeChat(activity, shareText);
      return;
    }

    ShareUtils.shareToPackage(activity, shareTarget, shareText);
  }
}
