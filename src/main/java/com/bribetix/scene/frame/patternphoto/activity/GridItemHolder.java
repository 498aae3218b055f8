package com.bribetix.scene.frame.patternphoto.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

class GridItemHolder {

	final LockStyleGridAdapter adapter;

	FrameLayout backgroundLayout;

	ImageView backgroundImage;

	ImageView newBadge;

	GridItemHolder(LockStyleGridAdapter gridAdapter) {
		adapter = gridAdapter;
	}
}
