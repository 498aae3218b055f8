/*
 * Polls the owner's adProvider for a native ad. Message 131073 fetches the ad and shows it when
 * present; otherwise it reposts the same message to retry after two seconds.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.os.Handler;
import android.os.Message;

class CardAdPollHandler extends Handler {

	final CardViewNativeAD owner;

	CardAdPollHandler(CardViewNativeAD nativeAdCard) {
		owner = nativeAdCard;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			owner.nativeAd = owner.adProvider.getNativeAd();
			if (owner.nativeAd != null)
				owner.showAd();
			else
				owner.handler.sendEmptyMessageDelayed(131073, 1000 * 2);

			break;
		}
	}
}
