package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.text.TextUtils;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.KeypadListener;

/**
 * Builds layout.hint from keypad presses and checks it on release, once its length reaches
 * passwordLength.
 */
class PasswordInputListener implements KeypadListener {
	
	final LockDLCPictureCellLayout layout;

	PasswordInputListener(LockDLCPictureCellLayout layout){
		this.layout = layout;
	}

	@Override
	public void onKeyReleased(String key) {
		// 删除字符的时候
		if (layout.filled && !TextUtils.isEmpty(key)) {
			// filled is set only by a Cancel press on an empty hint. That press followed by its
			// release cancels the whole input.
			if ("Cancel".equals(key)) {
				layout.unlockScreen();
				return;
			}
		}
		// The press has already appended the digit. For example, with length 4, the release of the
		// fourth key runs the check.
		if (layout.hint.length() == layout.passwordLength) {
			// 密码输入正确
			if (layout.passwordChecker.checkPassword(layout.hint)
					|| (layout.timePasscodeEnabled && ImageStore.isTimePasscode(layout.context2, layout.hint))) {
				layout.sendPackageBroadcast();
			} else {
				// 密码错误我们需要处理的事情
				layout.handler.postDelayed(new PasswordResetTask(this), 250);
			}

		} else if (layout.hint.length() > layout.passwordLength) {// reset
			// Input longer than passwordLength is cleared at once and not counted as a failure.
			layout.hint = "";
			layout.setFilledCount(0);
		}
	}

	@Override
	public void onKeyPressed(String key) {
		// An empty key changes nothing, but the filled count is still refreshed below.
		if (!TextUtils.isEmpty(key)) {
			if ("Cancel".equals(key)) {
				layout.hasInput = false;
				// Cancel removes one character and clears filled. Only a Cancel on an empty hint
				// sets filled.
				if (layout.hint.length() > 0) {
					layout.filled = false;
					layout.hint = layout.hint.substring(0,
							layout.hint.length() - 1);
				} else {
					layout.filled = true;
					layout.hint = "";
				}
			} else {
				layout.hasInput = true;
				layout.hint = layout.hint + key;
			}
		}

		layout.setFilledCount(layout.hint.length());
	}
}
