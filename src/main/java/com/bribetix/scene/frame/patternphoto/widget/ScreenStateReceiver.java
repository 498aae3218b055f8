/*
 * Keeps a DigitalClock in step with screen on/off broadcasts. Each broadcast records the screen
 * state on clockView and, while the screen is on, posts a clock redraw. Once the weakly held clock
 * has been collected, the receiver unregisters itself.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

class ScreenStateReceiver extends BroadcastReceiver {
	final DigitalClock clockView;
	private WeakReference clockRef;

	public ScreenStateReceiver(DigitalClock view, DigitalClock clock) {
		clockView = view;
		clockRef = new WeakReference(clock);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("custome_scrren_on_off".equals(intent.getAction())) {
			// A missing extra counts as screen on, and every on/off broadcast clears hasRefreshed.
			clockView.isScreenOn = intent.getBooleanExtra("custome_scrren_on_off", true);
			clockView.hasRefreshed = false;
		}
		// Broadcasts with any other action still trigger a refresh.
		refreshClock();

	}

	private void refreshClock() {
		DigitalClock gridClock = (DigitalClock) clockRef.get();
		if (gridClock != null) {
			if (clockView.isScreenOn)
				gridClock.timeView.post(new ClockRefreshRunnable(this, gridClock));
		} else {
			// The clock has been collected, so stop listening
			try {
				// unregisterReceiver throws if the receiver is not registered, which is why the
				// exception is caught and ignored.
				clockView.context.unregisterReceiver(this);
			} catch (RuntimeException ex) {
			}

		}
	}
}
