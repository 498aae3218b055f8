/*
 * The three rows share one onClick. Change opens the screen that passwordScreen picks from the
 * current lockStyle values, backup opens ChooseLockBackup, and question shows
 * SecurityQuestionDialogFragment, which calls back onQuestionIndexSelected. showQuestion fills the
 * question label when the screen is created and again after each save, reading the stored index
 * from LocalPreferences.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.lockstyle.ChooseLockBackup;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockGPicturePasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockNumberPasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPPicturePasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPatternPasswordActivity;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.support.PasswordStyleUtils;

/**
 * The password hub, opened once the saved password was verified: change the password (the
 * current style's password screen, asking for a new one), set the backup password, choose the
 * security question and its answer.
 */
public class PasswordSettingActivity extends BaseActivity implements View.OnClickListener, QuestionSelectionCallback {
    /**
     * Label for the saved security question, or for the unset text when no question is stored.
     */
    private TextView questionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        setTitle(R.string.passwords_settings_title);
        findViewById(R.id.password_change).setOnClickListener(this);
        findViewById(R.id.password_backup).setOnClickListener(this);
        findViewById(R.id.password_question).setOnClickListener(this);
        questionView = (TextView) findViewById(R.id.password_question_text);
        showQuestion();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_change:
                // The screen depends on both the unlock style and its password style; when
                // passwordScreen returns null, nothing opens and verify_password stays as it was.
                Class screen = passwordScreen(lockStyle.unlockStyle, lockStyle.unlockPasswordStyle);
                if (screen != null) {
                    // Cleared only when a password screen is really about to start.
                    prefs.putBoolean("verify_password", false);
                    startActivity(new Intent(this, screen));
                }
                break;
            case R.id.password_backup:
                startActivity(new Intent(this, ChooseLockBackup.class));
                break;
            case R.id.password_question:
                SecurityQuestionDialogFragment.newInstance(2).show(getSupportFragmentManager(), "dialog");
                break;
        }
    }

    /** The password screen of a style: number styles (11 on pictures), pattern styles, 4. */
    private static Class passwordScreen(int style, int passwordStyle) {
        // The checks run in order, so number wins over pattern, and style 4 is checked last; for
        // example, style 11 with a number password style gives LockGPicturePasswordActivity.
        if (PasswordStyleUtils.isNumberStyle(style, passwordStyle)) {
            return style == 11 ? LockGPicturePasswordActivity.class : LockNumberPasswordActivity.class;
        } else if (PasswordStyleUtils.isPatternStyle(style, passwordStyle)) {
            return LockPatternPasswordActivity.class;
        } else if (style == 4) {
            return LockPPicturePasswordActivity.class;
        }
        // No match means the style has no password screen to offer, which onClick treats as a
        // press that does nothing.
        return null;
    }

    /** The dialog's Save was pressed: the saved question shows. */
    @Override
    public void onQuestionIndexSelected(int i) {
        // Refreshes the label from the stored preferences after the dialog saves.
        showQuestion();
    }

    private void showQuestion() {
        int index = new LocalPreferences(LockerApplication.getInstance()).getQuestionIndex();
        // Index 0 means no question is set; otherwise the index is 1-based, so index 3 shows
        // confirm_questions[2], and an index past the array's end would throw.
        if (index == 0) {
            questionView.setText(R.string.passwords_question_unset);
        } else {
            questionView.setText(getResources().getStringArray(R.array.confirm_questions)[index - 1]);
        }
    }
}
