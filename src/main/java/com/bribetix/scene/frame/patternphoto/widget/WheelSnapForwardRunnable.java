/*
 * Snaps the wheel forward to the start of the next item by removing the remainder and adding one
 * itemHeight. It then selects page plus offset plus one and notifies the selection.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class WheelSnapForwardRunnable implements Runnable {

	final WheelSnapRunnable parent;
	final int offset;
	final int page;

	WheelSnapForwardRunnable(WheelSnapRunnable s, int off, int p) {
		parent = s;
		offset = off;
		page = p;
	}

	public void run() {
		parent.wheel.smoothScrollTo(0, parent.wheel.lastScrollY - offset + parent.wheel.itemHeight);
		parent.wheel.selectedIndex = page + parent.wheel.offset + 1;
		parent.wheel.notifySelected();

	}
}
