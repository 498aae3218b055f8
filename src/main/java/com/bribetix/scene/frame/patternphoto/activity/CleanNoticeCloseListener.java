package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;

class CleanNoticeCloseListener implements View.OnClickListener {

	final CleanNoticeActivity activity;

	CleanNoticeCloseListener(CleanNoticeActivity noticeActivity) {
		activity = noticeActivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
