package com.bribetix.scene.frame.patternphoto.custom;

import android.app.Activity;
import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.lockstyle.LockPatternPasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;

/**
 * Applies the custom dot images: stores the pattern source, so the pattern views draw the user's
 * images, then back on the UI thread closes the progress dialog and either opens the pattern
 * password screen (request code 3) when no password is set yet, or returns RESULT_OK.
 */
class CustomImageApplyTask implements Runnable
{
	// Class level data

	final CustomImageActivity activity;

	// Class methods

	CustomImageApplyTask(CustomImageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.prefs.putString("LOCK_PATTERN_SOURCE", LockStyleSettings.getInstance(activity).patternSource);
		activity.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				activity.progressDialog.dismiss();
				if (activity.prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0)
				{
					activity.prefs.putBoolean("verify_password", false);
					activity.prefs.putBoolean("app_verify_password", true);
					activity.startActivityForResult(new Intent(activity, LockPatternPasswordActivity.class), 3);
				}
				else
				{
					activity.setResult(Activity.RESULT_OK, activity.getIntent());
					activity.finish();
				}
			}
		});
	}
}
