/*
 * Hides the floating action menu while the local grid scrolls down and shows it again on upward
 * scrolls.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.v7.widget.RecyclerView;

class FabScrollListener extends RecyclerView.OnScrollListener {
	final WallpaperLocalFragment fragment;

	FabScrollListener(WallpaperLocalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Movements of 4 pixels or less are ignored, so tiny scrolls do not toggle the menu.
		if (Math.abs(dy) > 4) {
			if (dy > 0) {
				// 向下滚动,隐藏Fab
				fragment.actionMenu.hide(true);
			} else {
				// 向上滚动，显示Fab
				fragment.actionMenu.show(true);
			}
		}
	}
}
