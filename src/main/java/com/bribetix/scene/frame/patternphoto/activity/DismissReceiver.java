package com.bribetix.scene.frame.patternphoto.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.support.AccountUtils;

class DismissReceiver extends BroadcastReceiver {

	final DismissActivity activity;

	DismissReceiver(DismissActivity dismissActivity) {
		super();
		activity = dismissActivity;
	}

	public void onReceive(Context context, Intent intent) {

		if ("ACTION_GOOGLE".equals(intent.getAction())) {
			AccountManager manager = AccountManager.get(activity);
			Account account = AccountUtils.getAccount(activity);
			AccountCredentialsCallback callback = new AccountCredentialsCallback(this);
			if (account != null) {
				manager.confirmCredentials(account, null, activity, callback, null);
				AccountUtils.markVerified(context);
			}
		}

		if ("action.hide.dismissact".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
