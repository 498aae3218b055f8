package com.bribetix.scene.frame.patternphoto.activity;

class AccountRetryRunnable implements Runnable {

	final AccountCredentialsCallback callback;

	AccountRetryRunnable(AccountCredentialsCallback credentialsCallback) {
		callback = credentialsCallback;
	}

	public void run() {
		callback.receiver.activity.broadcastDismiss();
		callback.receiver.activity.launchPasswordScreen();
	}
}
