/*
 * Posted two seconds after a footer load error; scrolls the live list back by the load-more
 * footer's height and rebinds all rows.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

class ScrollToTopRunnable implements Runnable {
	final WallpaperLiveFragment fragment;

	ScrollToTopRunnable(WallpaperLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.recyclerView.scrollBy(0, -fragment.moreHolder.getViewHeight());
		fragment.adapter.notifyDataSetChanged();
	}
}
