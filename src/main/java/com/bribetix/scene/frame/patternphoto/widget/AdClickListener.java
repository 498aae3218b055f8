/*
 * Forwards a click on a WindowAdView to its adListener as onAdClicked, and does nothing when no
 * listener is set.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.view.View;

class AdClickListener implements View.OnClickListener {

	final WindowAdView adView;

	AdClickListener(WindowAdView ad) {
		adView = ad;
	}

	public void onClick(View view) {
		if (adView.adListener != null)
			adView.adListener.onAdClicked();
	}
}
