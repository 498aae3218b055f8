package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.GridKeypadListener;

/**
 * Keypad callbacks for the G-picture lock: onKeyPressed edits the typed digits in layout.input,
 * and onKeyReleased checks them or leaves the lock.
 */
class PasswordKeyListener implements GridKeypadListener {

    final LockGPictureCellLayout layout;

    PasswordKeyListener(LockGPictureCellLayout lockPictureCellLayout) {
        layout = lockPictureCellLayout;
    }

    @Override
    public void onKeyPressed(int value) {
        // 10 clears the entry, 12 deletes the last digit, -1 only refreshes the indicator
        if (value == 10) {
            layout.input = "";
            layout.setFilledCount(0);
        } else {
            if (value != -1) {
                // 12 drops the last digit; on an empty entry input just stays "" instead of failing
                // in substring.
                if (value == 12) {
                    layout.hasInput = false;
                    if (layout.input.length() > 0) {
                        layout.input = layout.input.substring(0, layout.input.length() - 1);
                    } else {
                        layout.input = "";
                    }
                } else {
                    // Any other value is appended as its decimal text, so 7 turns "12" into "127".
                    layout.hasInput = true;
                    layout.input += String.valueOf(value);
                }
            }
            layout.setFilledCount(layout.input.length());
        }
    }

    @Override
    public void onKeyReleased(int value) {
        if (value == 10) {
            layout.showSlidePage();
        } else {
            // Only an entry of exactly passwordLength digits is checked; a shorter one waits for
            // more keys, a longer one is cleared.
            if (layout.input.length() == layout.passwordLength) {
                if (layout.passwordChecker.checkPassword(layout.input) || (layout.timePasscodeEnabled && ImageStore.isTimePasscode(layout.context, layout.input))) {
                    layout.sendPackageBroadcast();
                } else {
                    layout.handler.postDelayed(new ResetPasscodeTask(this), 250);
                }
            } else if (layout.input.length() > layout.passwordLength) {
                layout.input = "";
                layout.setFilledCount(0);
            }
        }
    }
}
