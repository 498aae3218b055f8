package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;

class StatusBarEnableListener implements View.OnClickListener {
    final SettingsFragment fragment;

    StatusBarEnableListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // cancel() below also fires any cancel listener set on statusBarDialog.
        SettingsFragment.prefs.putBoolean("STATUS_BAR_NOTIFY", true);
        SettingsFragment.statusBarCheckBox.setChecked(true);
        this.fragment.statusBarDialog.cancel();
    }
}
