package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.LockNumberView;
import com.bribetix.scene.frame.patternphoto.widget.NumberKeypadListener;

/**
 * Sets or verifies the 4-digit number password. With verify_password the saved password
 * (password.key) is asked for first; otherwise a new one is entered, confirmed and written.
 * The extra PASSWORD_SET_TITLE (from the lock screen's recovery) titles the screen "Set a new
 * password".
 */
public class LockNumberPasswordActivity extends DigitPasswordActivity implements NumberKeypadListener {
    /** Set when "Cancel" is pressed on an empty entry: its release leaves the screen. */
    private boolean leaveOnRelease;
    private LockNumberView numberView;

    @Override
    int layoutId() {
        return R.layout.activity_password_number;
    }

    @Override
    int setUpKeypad() {
        numberView = (LockNumberView) findViewById(R.id.digit_locker);
        numberView.setPasswordDigit(4);
        numberView.setup(settings.digitColor, 1.0f);
        numberView.setOnDigitListener(this);
        return numberView.getPasswordDigit();
    }

    /** A key went down: a digit is added, "Cancel" takes the last one back. */
    @Override
    public void onKeyPressed(String key) {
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
        updateInputIndicator(password.length());
    }

    /** A key came up: a full entry is checked; "Cancel" on an empty entry leaves. */
    @Override
    public void onKeyReleased(String key) {
        if ("Cancel".equals(key)) {
            if (leaveOnRelease) {
                finish();
            }
        } else if (password.length() == numberView.getPasswordDigit()) {
            updateInputIndicator(0);
            checkEntry();
        }
    }
}
