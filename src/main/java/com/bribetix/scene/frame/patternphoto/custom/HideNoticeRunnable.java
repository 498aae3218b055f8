/*
 * Does what HideNoticeClickListener does, but as a Runnable: hides the notice view and saves
 * "SHOW_CROP_NOTICE" as false.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.view.View;

class HideNoticeRunnable implements Runnable
{
	// Class level data

	final CropBackgroundActivity activity;

	// Class methods

	HideNoticeRunnable(CropBackgroundActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.noticeView.setVisibility(View.GONE);
		activity.prefs.putBoolean("SHOW_CROP_NOTICE", false);
	}
}
