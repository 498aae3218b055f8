/*
 * Copies each index the question wheel reports into the fragment's selectedQuestion, which the
 * save button later stores.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import com.bribetix.scene.frame.patternphoto.widget.WheelViewListener;

class QuestionWheelListener extends WheelViewListener {
    final SecurityQuestionDialogFragment owner;

    QuestionWheelListener(SecurityQuestionDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int selectedIndex, String item) {
        this.owner.selectedQuestion = selectedIndex;
    }
}
