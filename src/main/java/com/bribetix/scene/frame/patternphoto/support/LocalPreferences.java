package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;

import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;

/**
 * Device-local flags and the security question, kept in their own preferences file
 * "local_preferences", apart from the settings in PreferenceStore.
 */
public class LocalPreferences extends PreferenceStore {

    private static final String KEY_QUESTION_INDEX = "SECURITY_QUESTION_INDEX";
    private static final String KEY_ANSWER = "SECURITY_ANSWER";

    public LocalPreferences(Context context) {
        super(context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE));
    }

    /**
     * The chosen security question, 1-based. 0 means none was saved yet.
     */
    public int getQuestionIndex() {
        return getInt(KEY_QUESTION_INDEX, 0);
    }

    public void saveQuestionIndex(int index) {
        put(KEY_QUESTION_INDEX, index);
    }

    /**
     * The saved answer to the security question, or "" when none was saved.
     */
    public String getSecurityAnswer() {
        return getString(KEY_ANSWER, "");
    }

    public void saveAnswer(String answer) {
        putString(KEY_ANSWER, answer);
    }
}
