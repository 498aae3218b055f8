package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Caches a row's views. ColorGridAdapter keeps it as the row's tag.
 */
class ColorViewHolder {
	final ColorGridAdapter owner;
	ImageView image;
	LinearLayout layout;

	ColorViewHolder(ColorGridAdapter adapter) {
		this.owner = adapter;
	}
}
