package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.LockGridPictureView;
import com.bribetix.scene.frame.patternphoto.widget.GridKeypadListener;

/**
 * Sets or verifies the number password of the grid-picture style (11), entered on the picture
 * keypad. It is the same password.key as the number password; the flow is the number screen's.
 */
public class LockGPicturePasswordActivity extends DigitPasswordActivity implements GridKeypadListener {
    private LockGridPictureView pictureView;

    @Override
    int layoutId() {
        return R.layout.activity_password_gpicture;
    }

    @Override
    int setUpKeypad() {
        pictureView = (LockGridPictureView) findViewById(R.id.digit_locker);
        pictureView.setPasswordDigit(4);
        pictureView.setup(1.0f, LockGridPictureView.gridPictures, LockGridPictureView.gridPictureOrder, true);
        pictureView.setOnPictureListener(this);
        return pictureView.getPasswordDigit();
    }

    /** A key went down: 10 empties the entry, 12 takes the last digit back, a digit is added. */
    @Override
    public void onKeyPressed(int value) {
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
    public void onKeyReleased(int value) {
        if (value == 10) {
            finish();
        } else if (password.length() == pictureView.getPasswordDigit()) {
            checkEntry();
        }
    }

    /** The full indicator shows a moment before the confirmation starts. */
    @Override
    void showConfirm() {
        handler.postDelayed(new GPicturePasswordClearTask(this), 300L);
    }

    /** The retry message, the indicator emptied a moment later, then the stage's prompt again. */
    @Override
    void showRetry() {
        super.showRetry();
        handler.postDelayed(new GPicturePasswordResetTask(this), 300L);
        handler.postDelayed(new GPicturePasswordRefreshTask(this), 1500L);
    }
}
