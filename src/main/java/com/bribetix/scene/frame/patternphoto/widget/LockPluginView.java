package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;

/**
 * The count-up plugin: the time passed since the count-up start of the lock style, ticking each
 * second between start and stop.
 */
public class LockPluginView extends TextView implements Runnable {

	public LockPluginView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start() {
		removeCallbacks(this);
		run();
	}

	public void stop() {
		removeCallbacks(this);
	}

	@Override
	public void run() {
		setText(DateUtils.formatElapsedTime(Math.max(0, shownMillis()) / 1000));
		postDelayed(this, 1000);
	}

	/** The time shown: here, the time passed since the count-up start. */
	long shownMillis() {
		return System.currentTimeMillis() - LockStyleSettings.getInstance(getContext()).getCountUpTime();
	}
}
