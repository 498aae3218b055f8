/*
 * Snaps the wheel back by the leftover offset to the top of item page. It then sets selectedIndex
 * to page plus the wheel's offset and notifies the selection.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class WheelSnapBackRunnable implements Runnable {

	final WheelSnapRunnable parent;
	final int offset;
	final int page;

	WheelSnapBackRunnable(WheelSnapRunnable s, int off, int p) {
		parent = s;
		offset = off;
		page = p;
	}

	public void run() {
		parent.wheel.smoothScrollTo(0, parent.wheel.lastScrollY - offset);
		parent.wheel.selectedIndex = page + parent.wheel.offset;
		
		parent.wheel.notifySelected();
		
	}
}
