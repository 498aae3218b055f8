package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Caches a row's views. ShapeGridAdapter2 keeps it as the row's tag.
 */
class ShapeViewHolder2 {
	final ShapeGridAdapter2 owner;
	ImageView image;
	LinearLayout layout;

	ShapeViewHolder2(ShapeGridAdapter2 adapter) {
		this.owner = adapter;
	}
}
