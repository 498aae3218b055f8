package com.bribetix.scene.frame.patternphoto.activity;

import android.app.AlertDialog;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.UrlLauncher;

class MainDialogClickListener implements View.OnClickListener {

	final MainActivity activity;

	final AlertDialog dialog;

	MainDialogClickListener(MainActivity mainActivity, AlertDialog alertDialog) {
		activity = mainActivity;
		dialog = alertDialog;
	}

	public void onClick(View view) {
		// The update dialog's confirm button opens the update link.
		UrlLauncher.openUrl(activity, activity.updateLink, true);
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
