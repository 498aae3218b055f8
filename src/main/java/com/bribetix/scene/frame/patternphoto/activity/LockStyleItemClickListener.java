package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;

class LockStyleItemClickListener implements View.OnClickListener {

	final LockStyleGridAdapter adapter;

	final int styleId;

	LockStyleItemClickListener(LockStyleGridAdapter gridAdapter, int id) {
		adapter = gridAdapter;
		styleId = id;
	}

	public void onClick(View view) {
		// Ignore further clicks until the handler re-enables them
		if (adapter.activity.clickEnabled) {
			adapter.activity.clickEnabled = false;
			adapter.activity.delayHandler.sendEmptyMessageDelayed(1, 500L);
			LockStyleActivity.selectStyle(adapter.activity, adapter.activity.selectedGroup, styleId);
		}
	}
}
