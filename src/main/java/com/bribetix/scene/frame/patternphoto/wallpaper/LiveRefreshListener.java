/*
 * Handles pull-to-refresh on the live list: it resets to page 1, cancels in-flight requests,
 * empties the adapter and reloads the first page.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.v4.widget.SwipeRefreshLayout;

class LiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final WallpaperLiveFragment fragment;

	LiveRefreshListener(WallpaperLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.page = 1;
		fragment.presenter.cancelRequests();
		// cancelRequests drops the view, so the reloaded pages need it set again.
		fragment.presenter.setListener(fragment);
		// The refresh listener is attached before the adapter is created in onViewCreated, hence
		// the check.
		if (fragment.adapter != null) {
			fragment.adapter.setHasMore(false);
			fragment.adapter.clear();
		}
		fragment.loadPage(fragment.page);
	}
}
