/*
 * Marks the lover name as changed in prefs on every edit to the watched text, without looking at
 * the new text; the before and after callbacks are left empty.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.text.Editable;
import android.text.TextWatcher;

class LoverNameTextWatcher implements TextWatcher
{
    final LockMyLoverStyleActivity activity;

    LoverNameTextWatcher(final LockMyLoverStyleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The flag is only ever set to true here and is never cleared, so it stays true even if
        // the text is edited back.
        this.activity.prefs.putBoolean("LOVER_NAME_CHANGE", true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
