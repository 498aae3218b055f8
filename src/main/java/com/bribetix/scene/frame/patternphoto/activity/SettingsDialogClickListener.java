/*
 * Dialog button that sends the user to the system lock settings through
 * ImageStore.openSystemLockSettings. It then dismisses the dialog and unchecks the fragment's
 * system lock checkbox.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.app.Dialog;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class SettingsDialogClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final Dialog dialog;

    SettingsDialogClickListener(SettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ImageStore.openSystemLockSettings(this.fragment.getApplicationContext());
        this.dialog.dismiss();
        this.fragment.systemLockCheckBox.setChecked(false);
    }
}
