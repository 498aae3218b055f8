package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;

/**
 * Runs after a wrong password. It clears the input, re-applies the current style and counts the
 * failure.
 */
class PasswordResetTask implements Runnable {
	
	final PasswordInputListener owner;

	PasswordResetTask(PasswordInputListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.layout.input = "";
		owner.layout.setFilledCount(owner.layout.input.length());
		owner.layout.applyStyle(owner.layout.unlockStyle);
		// failCount is never reset here. From the fourth failure on, a hint view is shown
		// each time.
		owner.layout.failCount++;
		// AUTO_START_DIY chooses the hint: styleLayout when true, questionLayout otherwise.
		if ((owner.layout.failCount >= 4) && new LocalPreferences(owner.layout.context).getBoolean("AUTO_START_DIY", false)) {
			owner.layout.styleLayout.setVisibility(View.VISIBLE);
		} else if ((owner.layout.failCount >= 4) && !new LocalPreferences(owner.layout.context).getBoolean("AUTO_START_DIY", false)) {
			owner.layout.questionLayout.setVisibility(View.VISIBLE);
		}
	}
}
