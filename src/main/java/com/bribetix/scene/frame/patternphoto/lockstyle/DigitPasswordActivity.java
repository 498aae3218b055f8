package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.PasswordSettingActivity;
import com.bribetix.scene.frame.patternphoto.support.PasswordStyleUtils;
import com.bribetix.scene.frame.patternphoto.widget.DigitView;

/**
 * The number password screens (password.key): the digits are entered on a keypad, shown by an
 * indicator, checked against the saved password or entered again to confirm a new one. Each
 * screen gives its keypad and how its keys edit the entry.
 */
abstract class DigitPasswordActivity extends LockPasswordActivity {
    /** The stage the entry is in: NeedToInput or NeedToConfirm. */
    LockStage stage;
    String password = "";
    /** The first entry of a new password, until it is confirmed. */
    private String firstPassword;
    private LinearLayout digitLayout;

    /** Finds and sets up the keypad for 4 digits; returns its number of digits. */
    abstract int setUpKeypad();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        digitLayout = (LinearLayout) findViewById(R.id.digit_linear);
        int digits = setUpKeypad();
        for (int i = 0; i < digits; i++) {
            digitLayout.addView(new DigitView(this));
        }
        stage = LockStage.NeedToInput;
        updateStage(stage);
    }

    /** Checks a full entry: against the saved password, or as a new one's first entry or confirmation. */
    void checkEntry() {
        String entry = password;
        password = "";
        if (verifyMode) {
            if (lockPatternUtil.checkPassword(entry)) {
                openNextScreen();
            } else {
                showRetry();
            }
        } else if (stage == LockStage.NeedToConfirm) {
            if (entry.equals(firstPassword)) {
                lockPatternUtil.writePassword(entry, settings.unlockStyle);
                setResult(RESULT_OK);
                finish();
            } else {
                firstPassword = null;
                stage = LockStage.NeedToInput;
                showRetry();
            }
        } else {
            firstPassword = entry;
            stage = LockStage.NeedToConfirm;
            showConfirm();
        }
    }

    /** Asks for the new password again. */
    void showConfirm() {
        updateStage(stage);
    }

    /** Shakes the indicator and shows the retry message. */
    void showRetry() {
        shake(digitLayout);
        updateStage(LockStage.Retry);
    }

    void updateInputIndicator(int count) {
        for (int i = 0; i < digitLayout.getChildCount(); i++) {
            ((DigitView) digitLayout.getChildAt(i)).setFilled(i < count);
        }
    }

    /** Shows the prompt of a stage; it does not change the entry's stage. */
    void updateStage(LockStage shown) {
        if (shown == LockStage.NeedToConfirm) {
            promptView.setText(R.string.passwords_confirm_number);
        } else if (shown == LockStage.Retry) {
            promptView.setText(verifyMode ? R.string.passwords_wrong_number : R.string.passwords_number_mismatch);
        } else {
            promptView.setText(verifyMode ? R.string.passwords_enter_number : R.string.passwords_new_number);
        }
    }

    /**
     * After the saved number password was entered right, the steps PatternPasswordListener takes
     * for a pattern: a new style without password closes with RESULT_OK; from the app's style
     * flow (app_verify_password) the new style's password screen opens for request 2 to set a
     * new one; switching the locker off (CLOSE_DIYLOCKER) returns RESULT_OK; otherwise the
     * password settings open.
     */
    void openNextScreen() {
        int style = settings.unlockStyle;
        int passwordStyle = settings.unlockPasswordStyle;
        if (style == 0 || PasswordStyleUtils.isStyleMatched(style, passwordStyle)) {
            setResult(RESULT_OK);
            finish();
        } else if (prefs.getBoolean("app_verify_password", true)) {
            Intent intent;
            if (style == 11) {
                intent = new Intent(this, LockGPicturePasswordActivity.class);
            } else if (PasswordStyleUtils.isNumberStyle(style, passwordStyle)) {
                intent = new Intent(this, LockNumberPasswordActivity.class);
            } else if (style == 4) {
                intent = new Intent(this, LockPPicturePasswordActivity.class);
            } else if (PasswordStyleUtils.isPatternStyle(style, passwordStyle)) {
                intent = new Intent(this, LockPatternPasswordActivity.class);
            } else {
                intent = getIntent();
            }
            startActivityForResult(intent, 2);
            prefs.putBoolean("verify_password", false);
        } else if (prefs.getBoolean("CLOSE_DIYLOCKER", false)) {
            setResult(RESULT_OK, getIntent());
            finish();
            prefs.putBoolean("CLOSE_DIYLOCKER", false);
        } else {
            startActivity(new Intent(this, PasswordSettingActivity.class));
            finish();
            prefs.putBoolean("verify_password", false);
        }
    }
}
