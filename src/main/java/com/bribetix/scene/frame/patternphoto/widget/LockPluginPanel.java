package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;

/**
 * The count-down plugin: the time left until the count-down end of the lock style, ticking each
 * second between start and stop, and 0:00 once the end has passed.
 */
public class LockPluginPanel extends LockPluginView {

	public LockPluginPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	long shownMillis() {
		return LockStyleSettings.getInstance(getContext()).getCountDownTime() - System.currentTimeMillis();
	}
}
