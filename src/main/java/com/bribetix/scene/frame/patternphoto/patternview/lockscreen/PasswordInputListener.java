package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.text.TextUtils;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.KeypadListener;

/**
 * Builds layout.input from keypad presses and checks it on release, once its length reaches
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
		if (layout.cancelOnEmpty && !TextUtils.isEmpty(key)) {
			// cancelOnEmpty is set only by a Cancel press on an empty input. That press followed by its
			// release cancels the whole input.
			if ("Cancel".equals(key)) {
				layout.showSlidePage();
				return;
			}
		}
		// The press has already appended the digit. For example, with length 4, the release of the
		// fourth key runs the check.
		if (layout.input.length() == layout.passwordLength) {
			// 密码输入正确
			if (layout.passwordChecker.checkPassword(layout.input)
					|| (layout.timePasscodeEnabled && ImageStore.isTimePasscode(layout.context, layout.input))) {
				layout.sendPackageBroadcast();
			} else {
				// 密码错误我们需要处理的事情
				layout.handler.postDelayed(new PasswordResetTask(this), 250);
			}

		} else if (layout.input.length() > layout.passwordLength) {// reset
			// Input longer than passwordLength is cleared at once and not counted as a failure.
			layout.input = "";
			layout.setFilledCount(0);
		}
	}

	@Override
	public void onKeyPressed(String key) {
		// An empty key changes nothing, but the filled count is still refreshed below.
		if (!TextUtils.isEmpty(key)) {
			if ("Cancel".equals(key)) {
				layout.hasInput = false;
				// Cancel removes one character and clears cancelOnEmpty. Only a Cancel on an empty input
				// sets cancelOnEmpty.
				if (layout.input.length() > 0) {
					layout.cancelOnEmpty = false;
					layout.input = layout.input.substring(0,
							layout.input.length() - 1);
				} else {
					layout.cancelOnEmpty = true;
					layout.input = "";
				}
			} else {
				layout.hasInput = true;
				layout.input = layout.input + key;
			}
		}

		layout.setFilledCount(layout.input.length());
	}
}
