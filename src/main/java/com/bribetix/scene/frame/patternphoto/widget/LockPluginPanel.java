package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;

/**
 * The count-down plugin: the time left until the count-down end of the lock style, ticking each
 * second between start and stop, and 0:00 once the end has passed.
 */
public class LockPluginPanel extends TextView implements Runnable {

	public LockPluginPanel(Context context, AttributeSet attrs) {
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
		long left = LockStyleSettings.getInstance(getContext()).getCountDownTime() - System.currentTimeMillis();
		setText(DateUtils.formatElapsedTime(Math.max(0, left) / 1000));
		postDelayed(this, 1000);
	}
}
