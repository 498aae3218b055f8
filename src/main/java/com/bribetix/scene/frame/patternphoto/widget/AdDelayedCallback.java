/*
 * Runnable that passes the position captured at construction to the WindowAdView's
 * positionCallback each time it runs.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class AdDelayedCallback implements Runnable {

	final WindowAdView adView;
	final int position;

	AdDelayedCallback(WindowAdView p, int i) {
		adView = p;
		position = i;
	}

	public void run() {
		adView.positionCallback.onPosition(position);
	}
}
