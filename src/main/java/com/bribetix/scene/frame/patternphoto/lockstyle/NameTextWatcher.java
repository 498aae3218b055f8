/*
 * Records that the name text was edited by setting MY_NAME_CHANGE true on every text change. The
 * before and after callbacks do nothing.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {
    final LockMyNameStyleActivity activity;

    NameTextWatcher(LockMyNameStyleActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable arg1) {
    }

    public void beforeTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
    }

    public void onTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
        // Never reset here, so an edit that restores the old text still leaves the flag true.
        activity.prefs.putBoolean("MY_NAME_CHANGE", true);
    }
}
