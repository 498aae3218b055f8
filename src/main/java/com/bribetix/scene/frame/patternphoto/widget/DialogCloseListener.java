/*
 * Click listener that dismisses the given WallpaperSetFinishedDialog; the dialog attaches it to
 * its ad close button.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {

	final WallpaperSetFinishedDialog dialog;

	DialogCloseListener(WallpaperSetFinishedDialog d) {
		dialog = d;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
