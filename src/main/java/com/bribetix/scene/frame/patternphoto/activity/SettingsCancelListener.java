/*
 * Calls SettingsFragment.onDialogCancelled whenever the dialog it is attached to is cancelled.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.content.DialogInterface;

class SettingsCancelListener implements DialogInterface.OnCancelListener {
    final SettingsFragment fragment;

    SettingsCancelListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        this.fragment.onDialogCancelled();
    }
}
