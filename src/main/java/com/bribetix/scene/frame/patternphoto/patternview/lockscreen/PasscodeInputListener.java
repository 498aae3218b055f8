package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.text.TextUtils;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.StringCallback;

/**
 * Callbacks from the number keypad: onSuccess edits layout.hint per key, and onFailure checks the
 * entry or leaves the lock.
 */
@SuppressWarnings("deprecation")
class PasscodeInputListener implements StringCallback {

    final LockNumberCellLayout layout;

    PasscodeInputListener(LockNumberCellLayout lockNumberCellLayout) {
        layout = lockNumberCellLayout;
    }

    @Override
    public void onSuccess(String key) {
        if (!TextUtils.isEmpty(key)) {
            // "Cancel" removes one digit. Pressed on an empty entry it sets filled, so the next
            // "Cancel" reaching onFailure calls unlockScreen.
            if ("Cancel".equals(key)) {
                layout.hasInput = false;
                if (layout.hint.length() > 0) {
                    if (!layout.filled)
                        layout.hint = layout.hint.substring(0, layout.hint.length() - 1);
                    else {
                        layout.filled = false;
                        layout.hint = layout.hint.substring(0, layout.hint.length() - 1);
                    }
                } else {
                    layout.filled = true;
                    layout.hint = "";
                }
            } else {
                layout.hasInput = true;
                layout.hint += key;
            }
        }
        // Also runs for empty keys, so the indicator always matches hint length.
        layout.setFilledCount(layout.hint.length());
    }

    @Override
    public void onFailure(String string) {
        // Only a "Cancel" arriving while filled is set goes to unlockScreen; everything else goes
        // to the length check.
        if (!layout.filled || TextUtils.isEmpty(string) || !"Cancel".equals(string)) {
            // This number passcode is fixed at 4 digits rather than a configurable length.
            if (layout.hint.length() == 4) {
                if (layout.passwordChecker.checkPassword(layout.hint) || (layout.timePasscodeEnabled && ImageStore.isTimePasscode(layout.context2, layout.hint))) {
                    layout.sendPackageBroadcast();
                } else {
                    layout.handler.postDelayed(new ResetNumberTask(this), 250);
                }
            } else {
                if (layout.hint.length() > 4) {
                    layout.hint = "";
                    layout.setFilledCount(0);
                }
            }
        } else {
            layout.unlockScreen();
        }
    }
}
