/*
 * Runnable that smooth-scrolls the WheelView to item index, at vertical offset index times
 * itemHeight.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class WheelScrollToItemRunnable implements Runnable {

	final WheelView wheel;
	final int index;

	WheelScrollToItemRunnable(WheelView wl, int i) {
		wheel = wl;
		index = i;
	}

	public void run() {
		wheel.smoothScrollTo(0, index * wheel.itemHeight);
	}
}
