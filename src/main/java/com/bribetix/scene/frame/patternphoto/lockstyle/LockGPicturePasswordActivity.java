package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;
import com.bribetix.scene.frame.patternphoto.widget.DigitView;
import com.bribetix.scene.frame.patternphoto.widget.LockGridPictureView;
import com.bribetix.scene.frame.patternphoto.widget.WheelScrollListener;

/**
 * Sets or verifies the number password of the grid-picture style (11), entered on the picture
 * keypad. It is the same password.key as the number password; the flow is the number screen's.
 */
public class LockGPicturePasswordActivity extends BaseActivity implements WheelScrollListener {
    boolean verifyMode;
    LockPatternUtil lockPatternUtil;
    LockStyleSettings settings;
    Handler handler = new Handler();
    /** The stage the entry is in: NeedToInput or NeedToConfirm. */
    LockStage stage;
    String password = "";
    /** The first entry of a new password, until it is confirmed. */
    private String firstPassword;
    private TextView promptView;
    private LinearLayout digitLayout;
    private LockGridPictureView pictureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_gpicture);
        LockNumberPasswordActivity.setPasswordTitle(this);
        settings = LockStyleSettings.getInstance(this);
        lockPatternUtil = new LockPatternUtil(this);
        verifyMode = prefs.getBoolean("verify_password", false);
        promptView = (TextView) findViewById(R.id.password_prompt);
        digitLayout = (LinearLayout) findViewById(R.id.digit_linear);
        pictureView = (LockGridPictureView) findViewById(R.id.digit_locker);
        pictureView.setPasswordDigit(4);
        for (int i = 0; i < pictureView.getPasswordDigit(); i++) {
            digitLayout.addView(new DigitView(this));
        }
        pictureView.setup(1.0f, LockGridPictureView.gridPictures, LockGridPictureView.gridPictureOrder, true);
        pictureView.setOnPictureListener(this);
        stage = LockStage.NeedToInput;
        updateStage(stage);
    }

    /** A key went down: 10 empties the entry, 12 takes the last digit back, a digit is added. */
    @Override
    public void onOffsetChanged(int value) {
        if (value == 10) {
            password = "";
        } else if (value == 12) {
            if (password.length() > 0) {
                password = password.substring(0, password.length() - 1);
            }
        } else if (value >= 0 && password.length() < pictureView.getPasswordDigit()) {
            password += value;
        }
        updateInputIndicator(password.length());
    }

    /** A key came up: 10 leaves the screen; a full entry is checked. */
    @Override
    public void onItemSelected(int value) {
        if (value == 10) {
            finish();
        } else if (password.length() == pictureView.getPasswordDigit()) {
            checkEntry();
        }
    }

    private void checkEntry() {
        String entry = password;
        password = "";
        if (verifyMode) {
            if (lockPatternUtil.checkPassword(entry)) {
                LockNumberPasswordActivity.openNextScreen(this, settings);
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
            // The full indicator shows a moment before the confirmation starts.
            firstPassword = entry;
            stage = LockStage.NeedToConfirm;
            handler.postDelayed(new GPicturePasswordClearTask(this), 300L);
        }
    }

    /** The retry message, the indicator emptied a moment later, then the stage's prompt again. */
    private void showRetry() {
        shake(digitLayout);
        updateStage(LockStage.Retry);
        handler.postDelayed(new GPicturePasswordResetTask(this), 300L);
        handler.postDelayed(new GPicturePasswordRefreshTask(this), 1500L);
    }

    void updateInputIndicator(int count) {
        for (int i = 0; i < digitLayout.getChildCount(); i++) {
            ((DigitView) digitLayout.getChildAt(i)).setmHasPut(i < count);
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

    /** The screen opened for the new password (request 2) closes this one with its result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            setResult(resultCode);
            finish();
        }
    }
}
