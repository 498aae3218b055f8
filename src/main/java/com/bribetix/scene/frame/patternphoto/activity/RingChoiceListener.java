/*
 * Handles confirm in the ringtone dialog. It takes the title at selectedRingIndex, makes it the
 * remembered summary and the visible text, and writes UNLOCK_RING as "2", defaultRingIndex under
 * SYSTEM_RING_DEFAULT, and the title under SYSTEM_RING_DEFAULT_SUMMARY.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.content.DialogInterface;

class RingChoiceListener implements DialogInterface.OnClickListener {
    final PersonSettingsFragment fragment;

    RingChoiceListener(PersonSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // selectedRingIndex must lie within ringTitles, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        this.fragment.selectedRingTitle = this.fragment.ringTitles[this.fragment.selectedRingIndex];
        this.fragment.ringSummary = this.fragment.selectedRingTitle;
        this.fragment.ringSummaryView.setText(this.fragment.selectedRingTitle);
        this.fragment.prefs.putString("UNLOCK_RING", "2");
        this.fragment.prefs.putInt("SYSTEM_RING_DEFAULT", this.fragment.defaultRingIndex);
        this.fragment.prefs.putString("SYSTEM_RING_DEFAULT_SUMMARY", this.fragment.selectedRingTitle);
        dialog.dismiss();
    }
}
