package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;
import android.view.View.OnClickListener;

class ShapeItemClickListener implements OnClickListener {

	final ShapeAdapter adapter;
	final int position;

	ShapeItemClickListener(ShapeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Passes the grid position to selectShape, not the drawable id at that position.
		adapter.owner.callback.selectShape(position);
	}
}
