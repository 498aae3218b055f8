package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.text.TextUtils;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.NumberKeypadListener;

/**
 * Callbacks from the number keypad: onKeyPressed edits layout.input per key, and onKeyReleased
 * checks the entry or leaves the lock.
 */
@SuppressWarnings("deprecation")
class PasscodeInputListener implements NumberKeypadListener {

    final LockNumberCellLayout layout;

    PasscodeInputListener(LockNumberCellLayout lockNumberCellLayout) {
        layout = lockNumberCellLayout;
    }

    @Override
    public void onKeyPressed(String key) {
        if (!TextUtils.isEmpty(key)) {
            // "Cancel" removes one digit. Pressed on an empty entry it sets cancelOnEmpty, so the next
            // "Cancel" reaching onKeyReleased calls showSlidePage.
            if ("Cancel".equals(key)) {
                layout.hasInput = false;
                if (layout.input.length() > 0) {
                    if (!layout.cancelOnEmpty)
                        layout.input = layout.input.substring(0, layout.input.length() - 1);
                    else {
                        layout.cancelOnEmpty = false;
                        layout.input = layout.input.substring(0, layout.input.length() - 1);
                    }
                } else {
                    layout.cancelOnEmpty = true;
                    layout.input = "";
                }
            } else {
                layout.hasInput = true;
                layout.input += key;
            }
        }
        // Also runs for empty keys, so the indicator always matches input length.
        layout.setFilledCount(layout.input.length());
    }

    @Override
    public void onKeyReleased(String key) {
        // Only a "Cancel" arriving while cancelOnEmpty is set goes to showSlidePage; everything else goes
        // to the length check.
        if (!layout.cancelOnEmpty || TextUtils.isEmpty(key) || !"Cancel".equals(key)) {
            // This number passcode is fixed at 4 digits rather than a configurable length.
            if (layout.input.length() == 4) {
                if (layout.passwordChecker.checkPassword(layout.input) || (layout.timePasscodeEnabled && ImageStore.isTimePasscode(layout.context, layout.input))) {
                    layout.sendPackageBroadcast();
                } else {
                    layout.handler.postDelayed(new ResetNumberTask(this), 250);
                }
            } else {
                if (layout.input.length() > 4) {
                    layout.input = "";
                    layout.setFilledCount(0);
                }
            }
        } else {
            layout.showSlidePage();
        }
    }
}
