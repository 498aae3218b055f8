package com.bribetix.scene.frame.patternphoto.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bribetix.scene.frame.grid.R;

class LineCopyClickListener implements View.OnClickListener {

	final LineFeedbackActivity activity;

	LineCopyClickListener(LineFeedbackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText(null, "examplecontact");
		clipboardManager.setPrimaryClip(clipData);
		Toast.makeText(activity, activity.getString(R.string.feedback_line_copyed), Toast.LENGTH_SHORT).show();
	}
}
