/*
 * Handles cancel in the ringtone dialog. It restores the summary text to ringSummary, the last
 * confirmed choice, and dismisses without writing any preference.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.content.DialogInterface;

class RingCancelListener implements DialogInterface.OnClickListener {
    final PersonSettingsFragment fragment;

    RingCancelListener(PersonSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.ringSummaryView.setText(this.fragment.ringSummary);
        dialog.dismiss();
    }
}
