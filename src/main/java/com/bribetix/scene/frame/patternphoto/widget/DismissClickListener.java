/*
 * Click listener that dismisses the ActionDialog first and then, if a listener is set, calls its
 * onDismissed.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ActionDialog dialog;

	DismissClickListener(ActionDialog d) {
		dialog = d;
	}

	public void onClick(View view) {
		dialog.dismiss();
		if (dialog.listener != null)
			dialog.listener.onDismissed();
	}
}
