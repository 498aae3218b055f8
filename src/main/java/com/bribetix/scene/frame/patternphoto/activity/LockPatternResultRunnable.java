package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.lockstyle.LockPatternPasswordActivity;

class LockPatternResultRunnable implements Runnable {

	final LockPatternSaveRunnable task;

	LockPatternResultRunnable(LockPatternSaveRunnable saveTask) {
		task = saveTask;
	}

	public void run() {

		task.activity.progressDialog.dismiss();
		task.activity.setResult(-1, task.activity.getIntent());

		// Ask for a password when switching from no password to password style 2
		if (task.activity.styleManager.unlockPasswordStyle != task.activity.preferences
				.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) && task.activity.preferences
				.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0
				&& task.activity.styleManager.unlockPasswordStyle == 2) {
			Intent i = new Intent(task.activity, LockPatternPasswordActivity.class);
			task.activity.preferences.putBoolean("verify_password", false);
			task.activity.preferences.putBoolean("app_verify_password", true);
			task.activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
		}
		task.activity.finish();
	}
}
