package com.bribetix.scene.frame.patternphoto.activity;

import android.view.MotionEvent;
import android.view.View;

class UpdateTouchListener implements View.OnTouchListener {

	final UpdateActivity activity;

	UpdateTouchListener(UpdateActivity updateActivity) {
		activity = updateActivity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		activity.finish();
		return true;
	}
}
