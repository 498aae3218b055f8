/*
 * Handles the button that turns the status bar notification on. It stores STATUS_BAR_NOTIFY as
 * true, shows the notification and checks the static checkbox.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class StatusBarEnableListener implements View.OnClickListener {
    final SettingsFragment fragment;

    StatusBarEnableListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SettingsFragment.prefs.putBoolean("STATUS_BAR_NOTIFY", true);
        ImageStore.showStatusBarNotification(LockerApplication.getInstance());
        SettingsFragment.statusBarCheckBox.setChecked(true);
        // cancel() is used rather than dismiss(), so any cancel listener set on this dialog also
        // runs.
        this.fragment.statusBarDialog.cancel();
    }
}
