/*
 * Click handler for one colour grid row: it keeps the row position fixed at construction and
 * passes that index to the host's selectColor on a tap.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;
import android.view.View.OnClickListener;

class ColorClickListener implements OnClickListener {

	final ColorGridAdapter adapter;
	final int position;

	ColorClickListener(ColorGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.owner.callback.selectColor(position);
	}
}
