package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class WechatOpenClickListener implements View.OnClickListener {

	final WechatFeedbackActivity activity;

	WechatOpenClickListener(WechatFeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	public void onClick(View view) {

		ImageStore.openApp(activity, "com.tencent.mm");
	}
}
