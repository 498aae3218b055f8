package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.v7.widget.at;

class LiveSpanSizeLookup extends at {
	final WallpaperLiveFragment fragment;

	LiveSpanSizeLookup(WallpaperLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int a(int position) {
		int res = -1;
		switch (fragment.adapter.getItemViewType(position)) {
		case 2:
			res = fragment.layoutManager.b();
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
