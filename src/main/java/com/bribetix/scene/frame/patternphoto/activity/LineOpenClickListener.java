package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class LineOpenClickListener implements View.OnClickListener {

	final LineFeedbackActivity activity;

	LineOpenClickListener(LineFeedbackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		ImageStore.openApp(activity, "jp.naver.line.android");
	}
}
