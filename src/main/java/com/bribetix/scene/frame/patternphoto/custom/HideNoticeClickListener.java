/*
 * On click, hides the crop-background activity's notice view and stores "SHOW_CROP_NOTICE" as
 * false, so the dismissal is saved.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.view.View;

class HideNoticeClickListener implements View.OnClickListener
{
	// Class level data

	final CropBackgroundActivity activity;

	// Class methods

	HideNoticeClickListener(CropBackgroundActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.noticeView.setVisibility(View.GONE);
		activity.prefs.putBoolean("SHOW_CROP_NOTICE", false);
	}
}
