package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Device-local flags and the security question, kept in their own preferences file
 * "local_preferences", apart from the settings in PreferenceStore.
 */
public class LocalPreferences {

    private static final String KEY_QUESTION_INDEX = "SECURITY_QUESTION_INDEX";
    private static final String KEY_ANSWER = "SECURITY_ANSWER";

    private final SharedPreferences preferences;

    public LocalPreferences(Context context) {
        this.preferences = context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The chosen security question, 1-based. 0 means none was saved yet.
     */
    public int getQuestionIndex() {
        return preferences.getInt(KEY_QUESTION_INDEX, 0);
    }

    public void saveQuestionIndex(int index) {
        preferences.edit().putInt(KEY_QUESTION_INDEX, index).apply();
    }

    /**
     * The saved answer to the security question, or "" when none was saved.
     */
    public String getSecurityAnswer() {
        return preferences.getString(KEY_ANSWER, "");
    }

    public void saveAnswer(String answer) {
        preferences.edit().putString(KEY_ANSWER, answer).apply();
    }
}
