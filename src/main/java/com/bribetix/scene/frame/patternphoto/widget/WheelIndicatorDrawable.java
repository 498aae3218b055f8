/*
 * Drawable that marks the WheelView's selected area with two horizontal lines, one at each border
 * that getSelectedAreaBorder returns. Both lines run from one sixth to five sixths of viewWidth
 * and use the wheel's paint.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class WheelIndicatorDrawable extends Drawable {

	final WheelView wheel;

	WheelIndicatorDrawable(WheelView wl) {
		wheel = wl;
	}

	public void draw(Canvas canvas) {
		// For example, with viewWidth 600, each line spans x from 100 to 500.
		canvas.drawLine(wheel.viewWidth * 1 / 6, wheel.getSelectedAreaBorder()[0], wheel.viewWidth * 5 / 6,
				wheel.getSelectedAreaBorder()[0], wheel.paint);
		canvas.drawLine(wheel.viewWidth * 1 / 6, wheel.getSelectedAreaBorder()[1], wheel.viewWidth * 5 / 6,
				wheel.getSelectedAreaBorder()[1], wheel.paint);
	}

	public int getOpacity() {
		return 0;
	}

	/**
	 * Alpha and color filter changes are ignored; the lines always use the wheel's paint
	 * unchanged.
	 */
	public void setAlpha(int i) {
	}

	public void setColorFilter(ColorFilter colorfilter) {
	}
}
