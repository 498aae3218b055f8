/*
 * Gives view type 2 the full row width and view type 1 a single cell, so with the fragment's 3
 * spans, items sit three to a row.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.v7.widget.GridLayoutManager;

class LiveSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final WallpaperLiveFragment fragment;

	LiveSpanSizeLookup(WallpaperLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getSpanSize(int position) {
		int res = -1;
		switch (fragment.adapter.getItemViewType(position)) {
		case 2:
			res = fragment.layoutManager.getSpanCount();
			break;
		case 1:
			res = 1;
			break;
		default:
			res = -1;
			break;
		}
		return res;
	}
}
