/*
 * Checks whether WheelView scrolling has stopped. If not, it records the scroll position and
 * reposts wheel.scrollerTask after checkDelay. Otherwise it selects the item directly or posts a
 * snap to the nearest item.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class WheelSnapRunnable implements Runnable {

	final WheelView wheel;

	WheelSnapRunnable(WheelView wl) {
		wheel = wl;
	}

	public void run() {
		int i = wheel.getScrollY();
		// Scrolling has stopped: snap to the nearest item
		if (wheel.lastScrollY - i == 0) {
			// For example, with itemHeight 50 and lastScrollY 130, the remainder is 30 and page is
			// 2. Since 30 is more than 25, the wheel snaps forward to 150. A remainder of exactly
			// half snaps back.
			int j = wheel.lastScrollY % wheel.itemHeight;
			int k = wheel.lastScrollY / wheel.itemHeight;
			if (j == 0) {
				wheel.selectedIndex = k + wheel.offset;
				wheel.notifySelected();
			} else if (j > wheel.itemHeight / 2)
				wheel.post(new WheelSnapForwardRunnable(this, j, k));
			else
				wheel.post(new WheelSnapBackRunnable(this, j, k));
		} else {
			wheel.lastScrollY = wheel.getScrollY();
			wheel.postDelayed(wheel.scrollerTask, wheel.checkDelay);
		}
	}
}
