/*
 * Callback a host activity implements to receive the question index that the save button used.
 */
package com.bribetix.scene.frame.patternphoto.activity;

public interface QuestionSelectionCallback {
    void onQuestionIndexSelected(int i);
}
