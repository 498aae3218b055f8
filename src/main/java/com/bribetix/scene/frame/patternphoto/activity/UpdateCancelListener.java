package com.bribetix.scene.frame.patternphoto.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * The update dialog's cancel button: it only closes the dialog.
 */
class UpdateCancelListener implements View.OnClickListener {

	final AlertDialog dialog;

	UpdateCancelListener(MainActivity mainActivity, AlertDialog alertDialog) {
		dialog = alertDialog;
	}

	public void onClick(View view) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
