package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;
import com.bribetix.scene.frame.patternphoto.activity.PasswordSettingActivity;
import com.bribetix.scene.frame.patternphoto.support.PasswordStyleUtils;
import com.bribetix.scene.frame.patternphoto.widget.DigitView;
import com.bribetix.scene.frame.patternphoto.widget.LockNumberView;
import com.bribetix.scene.frame.patternphoto.widget.StringCallback;

/**
 * Sets or verifies the 4-digit number password. With verify_password the saved password
 * (password.key) is asked for first; otherwise a new one is entered, confirmed and written.
 * The extra PASSWORD_SET_TITLE (from the lock screen's recovery) titles the screen "Set a new
 * password".
 */
public class LockNumberPasswordActivity extends BaseActivity implements StringCallback {
    boolean verifyMode;
    LockPatternUtil lockPatternUtil;
    LockStyleSettings settings;
    PasswordStage stage;
    String password = "";
    /** The first entry of a new password, until it is confirmed. */
    private String firstPassword;
    /** Set when "Cancel" is pressed on an empty entry: its release leaves the screen. */
    private boolean leaveOnRelease;
    private TextView promptView;
    private LinearLayout digitLayout;
    private LockNumberView numberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_number);
        setPasswordTitle(this);
        settings = LockStyleSettings.getInstance(this);
        lockPatternUtil = new LockPatternUtil(this);
        verifyMode = prefs.getBoolean("verify_password", false);
        promptView = (TextView) findViewById(R.id.password_prompt);
        digitLayout = (LinearLayout) findViewById(R.id.digit_linear);
        numberView = (LockNumberView) findViewById(R.id.digit_locker);
        numberView.setPasswordDigit(4);
        for (int i = 0; i < numberView.getPasswordDigit(); i++) {
            digitLayout.addView(new DigitView(this));
        }
        numberView.setup(settings.digitColor, 1.0f);
        numberView.setOnDigitListener(this);
        stage = PasswordStage.NeedToInput;
        updateStage(stage);
    }

    /** A key went down: a digit is added, "Cancel" takes the last one back. */
    @Override
    public void onSuccess(String key) {
        leaveOnRelease = false;
        if ("Cancel".equals(key)) {
            if (password.length() > 0) {
                password = password.substring(0, password.length() - 1);
            } else {
                leaveOnRelease = true;
            }
        } else if (password.length() < numberView.getPasswordDigit()) {
            password += key;
        }
        updateInputIndicator();
    }

    /** A key came up: a full entry is checked; "Cancel" on an empty entry leaves. */
    @Override
    public void onFailure(String key) {
        if ("Cancel".equals(key)) {
            if (leaveOnRelease) {
                finish();
            }
        } else if (password.length() == numberView.getPasswordDigit()) {
            checkEntry();
        }
    }

    private void checkEntry() {
        String entry = password;
        password = "";
        updateInputIndicator();
        if (verifyMode) {
            if (lockPatternUtil.checkPassword(entry)) {
                openNextScreen(this, settings);
            } else {
                shake(digitLayout);
                updateStage(PasswordStage.Retry);
            }
        } else if (stage == PasswordStage.NeedToConfirm) {
            if (entry.equals(firstPassword)) {
                lockPatternUtil.writePassword(entry, settings.unlockStyle);
                setResult(RESULT_OK);
                finish();
            } else {
                firstPassword = null;
                stage = PasswordStage.NeedToInput;
                shake(digitLayout);
                updateStage(PasswordStage.Retry);
            }
        } else {
            firstPassword = entry;
            stage = PasswordStage.NeedToConfirm;
            updateStage(stage);
        }
    }

    private void updateInputIndicator() {
        for (int i = 0; i < digitLayout.getChildCount(); i++) {
            ((DigitView) digitLayout.getChildAt(i)).setmHasPut(i < password.length());
        }
    }

    private void updateStage(PasswordStage shown) {
        if (shown == PasswordStage.NeedToConfirm) {
            promptView.setText(R.string.passwords_confirm_number);
        } else if (shown == PasswordStage.Retry) {
            promptView.setText(verifyMode ? R.string.passwords_wrong_number : R.string.passwords_number_mismatch);
        } else {
            promptView.setText(verifyMode ? R.string.passwords_enter_number : R.string.passwords_new_number);
        }
    }

    /** The screen opened for the new password (request 2) closes this one with its result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            setResult(resultCode);
            finish();
        }
    }

    /** Titles a password screen, "Set a new password" when PASSWORD_SET_TITLE is given. */
    static void setPasswordTitle(BaseActivity activity) {
        activity.setTitle(activity.getIntent().getBooleanExtra("PASSWORD_SET_TITLE", false)
                ? R.string.passwords_title_new : R.string.select_password);
    }

    /**
     * After the saved number password was entered right, the steps PatternPasswordListener takes
     * for a pattern: a new style without password closes with RESULT_OK; from the app's style
     * flow (app_verify_password) the new style's password screen opens for request 2 to set a
     * new one; switching the locker off (CLOSE_DIYLOCKER) returns RESULT_OK; otherwise the
     * password settings open.
     */
    static void openNextScreen(BaseActivity activity, LockStyleSettings settings) {
        int style = settings.unlockStyle;
        int passwordStyle = settings.unlockPasswordStyle;
        if (style == 0 || PasswordStyleUtils.isStyleMatched(style, passwordStyle)) {
            activity.setResult(RESULT_OK);
            activity.finish();
        } else if (activity.prefs.getBoolean("app_verify_password", true)) {
            Intent intent;
            if (style == 11) {
                intent = new Intent(activity, LockGPicturePasswordActivity.class);
            } else if (PasswordStyleUtils.isNumberStyle(style, passwordStyle)) {
                intent = new Intent(activity, LockNumberPasswordActivity.class);
            } else if (style == 4) {
                intent = new Intent(activity, LockPPicturePasswordActivity.class);
            } else if (PasswordStyleUtils.isPatternStyle(style, passwordStyle)) {
                intent = new Intent(activity, LockPatternPasswordActivity.class);
            } else {
                intent = activity.getIntent();
            }
            activity.startActivityForResult(intent, 2);
            activity.prefs.putBoolean("verify_password", false);
        } else if (activity.prefs.getBoolean("CLOSE_DIYLOCKER", false)) {
            activity.setResult(RESULT_OK, activity.getIntent());
            activity.finish();
            activity.prefs.putBoolean("CLOSE_DIYLOCKER", false);
        } else {
            activity.startActivity(new Intent(activity, PasswordSettingActivity.class));
            activity.finish();
            activity.prefs.putBoolean("verify_password", false);
        }
    }
}
