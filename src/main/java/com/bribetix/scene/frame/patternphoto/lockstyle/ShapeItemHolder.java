/*
 * Caches one shape row's image and layout; ShapeAdapter keeps it as the row tag.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.widget.ImageView;
import android.widget.LinearLayout;

class ShapeItemHolder {
	final ShapeAdapter owner;
	ImageView image;
	LinearLayout layout;

	ShapeItemHolder(ShapeAdapter adapter) {
		this.owner = adapter;
	}
}
