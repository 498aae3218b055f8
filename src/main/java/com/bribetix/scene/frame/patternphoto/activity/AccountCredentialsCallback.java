package com.bribetix.scene.frame.patternphoto.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import com.bribetix.scene.frame.patternphoto.support.AccountUtils;

import java.io.IOException;

class AccountCredentialsCallback implements AccountManagerCallback {

	final DismissReceiver receiver;

	AccountCredentialsCallback(DismissReceiver dismissReceiver) {
		receiver = dismissReceiver;
	}

	public void run(AccountManagerFuture future) {
		try {

			Bundle bundle = (Bundle) future.getResult();
			if (bundle != null && bundle.getBoolean("booleanResult")) {
				receiver.activity.broadcastDismiss();
				AccountUtils.clearAccountState(receiver.activity);
				receiver.activity.handler.postDelayed(new AccountRetryRunnable(this), 800L);
				return;
			}

			receiver.activity.broadcastUnlock();
			AccountUtils.clearAccountState(receiver.activity);

		} catch (OperationCanceledException | AuthenticatorException | IOException e) {
			receiver.activity.broadcastUnlock();
			AccountUtils.clearAccountState(receiver.activity);
		}
	}
}
