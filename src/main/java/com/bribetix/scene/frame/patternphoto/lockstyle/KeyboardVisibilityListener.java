/*
 * Listens for global layout changes of the content view and shows or hides the backup screen's
 * bottom layout by comparing the root height with the content height.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChooseLockBackup backupActivity;
    final View contentView;

    KeyboardVisibilityListener(ChooseLockBackup backupActivity, View contentView) {
        this.backupActivity = backupActivity;
        this.contentView = contentView;
    }

    // Hides the bottom layout while the soft keyboard takes up screen height.
    @Override
    public void onGlobalLayout() {
        // A height gap above 100 dp counts as the keyboard: at density 2.0 the limit is 200 px, so
        // a 1920 px root over 1200 px of content (gap 720) hides the layout.
        if (this.contentView.getRootView().getHeight() - this.contentView.getHeight() > 100.0f * this.backupActivity.metrics.density) {
            this.backupActivity.bottomLayout.setVisibility(View.GONE);
        } else {
            this.backupActivity.bottomLayout.setVisibility(View.VISIBLE);
        }
    }
}
