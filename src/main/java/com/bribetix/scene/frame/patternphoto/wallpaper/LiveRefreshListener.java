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
		if (fragment.adapter != null) {
			fragment.adapter.setHasMore(false);
			fragment.adapter.clear();
		}
		fragment.loadPage(fragment.page);
	}
}
