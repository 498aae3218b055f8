package com.bribetix.scene.frame.patternphoto.widget;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.AnimationUtils;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class ShareRunnable implements Runnable {

    final String packageName;
    final ShareUtils shareUtils;

    ShareRunnable(ShareUtils shareUtils, String packageName) {
        this.shareUtils = shareUtils;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // Renders the share image first. ShareDoneRunnable is then posted to
        // LockerApplication.handler, and the share runs on this thread.
        AnimationUtils.apply(LockerApplication.getInstance(), shareUtils.shareContent, shareUtils.shareExtra, 1.0f);

        LockerApplication.handler.post(new ShareDoneRunnable(this));
        final String path = ImageStore.getSharePath(LockerApplication.getInstance());
        // One package uses its own helper, and every other package goes through shareToApp with
        // the same image path.
        if ("com.tencent.mm".equals(packageName)) {
            ShareHelper.shareToWeixin(shareUtils.getContext(), path);
        } else {
            ShareHelper.shareToApp(shareUtils.getContext(), packageName, path);
        }
        shareUtils.onShareFinished();
    }
}
