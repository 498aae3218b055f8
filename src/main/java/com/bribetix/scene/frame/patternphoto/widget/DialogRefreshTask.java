/*
 * Timer task that sends message 131072 to the dialog's messageHandler on every run, so showAd
 * executes on the handler's looper thread instead of the timer thread.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.os.Message;

import java.util.TimerTask;

class DialogRefreshTask extends TimerTask {

	final FinishedAnimationListener finishedListener;

	DialogRefreshTask(FinishedAnimationListener f) {
		finishedListener = f;
	}

	public void run() {
		Message message = new Message();
		message.what = 131072;
		finishedListener.dialog.messageHandler.sendMessage(message);
	}
}
