/*
 * Marks the puzzle name as edited. Each text change sets PUZZLE_NAME_CHANGE to true in the
 * activity's prefs, and nothing here clears it.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.text.Editable;
import android.text.TextWatcher;

class PuzzleNameWatcher implements TextWatcher {
    final LockPuzzleStyleActivity activity;
    PuzzleNameWatcher(LockPuzzleStyleActivity lockPuzzleStyleActivity) {
        this.activity = lockPuzzleStyleActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Once the watcher is attached, this also fires for text set from code.
        activity.prefs.putBoolean("PUZZLE_NAME_CHANGE", true);
    }
}
