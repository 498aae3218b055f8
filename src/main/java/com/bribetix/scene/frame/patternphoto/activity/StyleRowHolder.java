package com.bribetix.scene.frame.patternphoto.activity;

import android.widget.GridView;
import android.widget.TextView;

class StyleRowHolder {

	final LockStyleListAdapter adapter;
	public TextView titleView;
	public GridView gridView;

	StyleRowHolder(LockStyleListAdapter adapter) {
		this.adapter = adapter;
	}
}
