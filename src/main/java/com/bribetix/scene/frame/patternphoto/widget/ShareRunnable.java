package com.bribetix.scene.frame.patternphoto.widget;

import android.os.Handler;
import android.os.Looper;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ShareImageUtils;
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
        // Renders the share image first. ShareDoneRunnable is then posted to the main thread, and
        // the share runs on this thread.
        ShareImageUtils.writeScaled(LockerApplication.getInstance(), shareUtils.wallpaperPath, shareUtils.sharePath, 1.0f);

        new Handler(Looper.getMainLooper()).post(new ShareDoneRunnable(this));
        final String path = ImageStore.getSharePath(LockerApplication.getInstance());
        // One package uses its own helper, and every other package goes through shareToPackage
        // with the same image path.
        if ("com.tencent.mm".equals(packageName)) {
            ShareUtils.shareToWeChat(shareUtils.getContext(), path);
        } else {
            ShareUtils.shareToPackage(shareUtils.getContext(), packageName, path);
        }
        shareUtils.onShareFinished();
    }
}
