/*
 * Flips the expanded state of pageToggle and refreshes the controls, but only while the pager
 * shows page 1; on any other page a click does nothing.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	final WallpaperActivity activity;

	ToggleClickListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (this.activity.pager.getCurrentItem() == 1) {
			this.activity.expanded = !this.activity.expanded;
			this.activity.pageToggle.setExpanded(this.activity.expanded);
			this.activity.refreshControls();
		}
	}
}
