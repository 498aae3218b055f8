package com.bribetix.scene.frame.patternphoto.activity;

import android.app.AlertDialog;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.d.EventTracker;

class MainDialogClickListener implements View.OnClickListener {

	final MainActivity activity;

	final AlertDialog dialog;

	MainDialogClickListener(MainActivity mainActivity, AlertDialog alertDialog) {
		activity = mainActivity;
		dialog = alertDialog;
	}

	public void onClick(View view) {

		EventTracker.track(activity, activity.eventName);
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
