/*
 * Handles the security question dialog's cancel button, which always dismisses the dialog. On the
 * first-run path only (FIRST_UNLOCK_QUESTION true and a MainActivity captured), it also notifies
 * MainActivity and clears the flag so that notice happens once.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;

class QuestionCancelListener implements View.OnClickListener {
    final SecurityQuestionDialogFragment owner;

    QuestionCancelListener(SecurityQuestionDialogFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.dismiss();
        if (this.owner.prefs.getBoolean("FIRST_UNLOCK_QUESTION", true)) {
            if (this.owner.mainActivity != null) {
                this.owner.mainActivity.onQuestionDialogClosed();
                this.owner.prefs.putBoolean("FIRST_UNLOCK_QUESTION", false);
            }
        }
    }
}
