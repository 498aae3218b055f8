package com.bribetix.scene.frame.patternphoto.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SettingsBackKeyListener implements DialogInterface.OnKeyListener {
    final SettingsFragment fragment;

    SettingsBackKeyListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // onDialogCancelled can run for both the down and the up event, and false
        // keeps default Back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.fragment.onDialogCancelled();
            return false;
        }
        return false;
    }
}
