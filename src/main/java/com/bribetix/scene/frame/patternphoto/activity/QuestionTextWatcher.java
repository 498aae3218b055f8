/*
 * Text watcher attached to the answer field of SecurityQuestionDialogFragment. It keeps a
 * reference to the fragment, and none of its three callbacks changes the text, the fragment or any
 * stored value.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.text.Editable;
import android.text.TextWatcher;

class QuestionTextWatcher implements TextWatcher {
    final SecurityQuestionDialogFragment owner;

    QuestionTextWatcher(SecurityQuestionDialogFragment owner) {
        this.owner = owner;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s.length() == 0) {
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
