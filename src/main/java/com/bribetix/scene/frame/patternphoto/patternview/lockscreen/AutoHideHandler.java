package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.os.Message;

import com.bribetix.scene.frame.patternphoto.widget.WeakReferenceHandler;

/**
 * Hides the plugin dots when MSG_HIDE_DOTS arrives. MSG_HIDE_DOTS is sent 4000 ms after the plugins are
 * built and 2000 ms after the pager comes to rest.
 */
public class AutoHideHandler extends WeakReferenceHandler {
	
	public static final int MSG_HIDE_DOTS = 1;

	public AutoHideHandler(Object context) {
		super(context);
	}

	@Override
	protected void onMessageDelivered(Object context, Message msg) {
		switch (msg.what) {
		case MSG_HIDE_DOTS:
			// The held layout may already be gone when the message arrives, so a null context is
			// ignored.
			if(context != null){
                ((LockScreenLayout) context).hideDotLayout();
			}
			break;
		}
	}
}
