/*
 * On a tap of the network error view, retries the current page, then shows either the loading view
 * or the error view depending on connectivity.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final WallpaperLiveFragment fragment;

	RetryClickListener(WallpaperLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadPage(fragment.page);
		fragment.refreshEmptyState();
	}
}
