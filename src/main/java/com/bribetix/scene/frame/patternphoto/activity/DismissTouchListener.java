package com.bribetix.scene.frame.patternphoto.activity;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {

	final DismissActivity activity;

	DismissTouchListener(DismissActivity dismissActivity) {
		activity = dismissActivity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		activity.finish();
		return true;
	}
}
