/*
 * Forwards a click on the ad close control to the WindowAdView's adListener as onCloseClicked, and
 * skips the call when that listener is null.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.view.View;

class AdCloseClickListener implements View.OnClickListener {

	final WindowAdView adView;

	AdCloseClickListener(WindowAdView windowAdView) {
		adView = windowAdView;
	}

	public void onClick(View view) {
		if (adView.adListener != null)
			adView.adListener.onCloseClicked();
	}
}
