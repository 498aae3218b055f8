/*
 * Runnable posted by ScreenStateReceiver that redraws the given DigitalClock, using
 * DigitalClock.timeFormat and the time source of the receiver's clockView.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class ClockRefreshRunnable implements Runnable {

	final ScreenStateReceiver receiver;
	final DigitalClock clock;

	ClockRefreshRunnable(ScreenStateReceiver receiver, DigitalClock clock) {
		this.receiver = receiver;
		this.clock = clock;
	}

	public void run() {
		clock.updateTime(DigitalClock.timeFormat, receiver.clockView.timeSource);
	}
}
