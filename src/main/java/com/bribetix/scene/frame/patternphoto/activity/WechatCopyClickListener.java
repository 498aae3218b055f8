package com.bribetix.scene.frame.patternphoto.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bribetix.scene.frame.grid.R;

class WechatCopyClickListener implements View.OnClickListener {

	final WechatFeedbackActivity activity;

	WechatCopyClickListener(WechatFeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	public void onClick(View view) {

		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText(null, "examplecontact"));
		Toast.makeText(activity, activity.getString(R.string.feedback_wechat_copyed), Toast.LENGTH_SHORT).show();
	}
}
