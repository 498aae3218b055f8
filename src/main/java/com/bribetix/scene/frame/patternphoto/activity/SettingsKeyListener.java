package com.bribetix.scene.frame.patternphoto.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SettingsKeyListener implements DialogInterface.OnKeyListener {
    final SettingsFragment fragment;

    SettingsKeyListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // onKey sees both down and up events, and returning false
        // leaves Back handling to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.fragment.systemLockCheckBox.setChecked(false);
        }
        return false;
    }
}
