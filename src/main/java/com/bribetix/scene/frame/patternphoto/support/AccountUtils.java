package com.bribetix.scene.frame.patternphoto.support;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The Google account that can stand in for a forgotten password, and whether a check of it is
 * under way.
 */
public class AccountUtils {

	private static final String KEY_VERIFYING = "ACCOUNT_VERIFYING";

	/**
	 * The first Google account on the device, or null when there is none.
	 */
	public static Account getAccount(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		return accounts.length > 0 ? accounts[0] : null;
	}

	/**
	 * Marks that the account is being checked.
	 */
	public static void markVerified(Context context) {
		new LocalPreferences(context).put(KEY_VERIFYING, true);
	}

	/**
	 * The check has ended, with whatever result.
	 */
	public static void clearAccountState(Context context) {
		new LocalPreferences(context).put(KEY_VERIFYING, false);
	}
}
