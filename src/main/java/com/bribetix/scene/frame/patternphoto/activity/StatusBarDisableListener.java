/*
 * Handles the button that turns the status bar notification off. It dismisses the dialog, unchecks
 * the static checkbox, stores STATUS_BAR_NOTIFY as false and cancels the notification through
 * ImageStore.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class StatusBarDisableListener implements View.OnClickListener {
    final SettingsFragment fragment;

    StatusBarDisableListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.statusBarDialog.dismiss();
        SettingsFragment.statusBarCheckBox.setChecked(false);
        SettingsFragment.prefs.putBoolean("STATUS_BAR_NOTIFY", false);
        ImageStore.cancelStatusBarNotification(LockerApplication.getInstance());
    }
}
