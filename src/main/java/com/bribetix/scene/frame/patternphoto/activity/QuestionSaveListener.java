/*
 * Handles the dialog's save button. A non-empty answer is stored together with the question index,
 * and the dialog closes. An empty answer only shows a toast and leaves the dialog open. After
 * either branch, the host activity is passed the selected index if it implements
 * QuestionSelectionCallback.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bribetix.scene.frame.grid.R;

class QuestionSaveListener implements View.OnClickListener {
    final SecurityQuestionDialogFragment owner;
    final EditText input;

    QuestionSaveListener(SecurityQuestionDialogFragment owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String strContent = this.input.getText().toString();
        // TextUtils.isEmpty rejects only a zero-length string, so an answer of spaces is saved.
        if (!TextUtils
                .isEmpty(strContent)) {
            this.owner.questionStore.saveAnswer(strContent);
            this.owner.questionStore.saveQuestionIndex(this.owner.selectedQuestion);
            this.owner.dismiss();
            // When the flag is true but mainActivity is null, the flag stays true and no notice is
            // sent.
            if (this.owner.prefs
                    .getBoolean("FIRST_UNLOCK_QUESTION", true)) {
                if (this.owner.mainActivity != null) {
                    this.owner.mainActivity.onQuestionDialogClosed();
                    this.owner.prefs
                            .putBoolean("FIRST_UNLOCK_QUESTION", false);
                }
            } else {
                this.owner.prefs
                        .putBoolean("FIRST_UNLOCK_QUESTION", false);
            }
        } else {
            Toast.makeText(this.owner.getActivity(),
                    this.owner.getResources().getString(R.string.settings_question_emplty_tip),
                    Toast.LENGTH_SHORT).show();
        }
        // This runs after both branches, so the host also receives the index when an empty answer
        // was refused. A host that is not a QuestionSelectionCallback makes the cast throw, which
        // is swallowed; a null activity is skipped.
        try {
            QuestionSelectionCallback callback = (QuestionSelectionCallback) this.owner.getActivity();
            if (callback != null) {
                callback.onQuestionIndexSelected(this.owner.selectedQuestion);
            }
        } catch (ClassCastException e) {
        }
    }
}
