package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plain slide page (child_slide_view): plugins, messages and shortcuts, with no photo.
 */
public class SlidingCellLayout extends LockScreenLayout {

	public SlidingCellLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * There is no photo to fade, so messages change nothing here.
	 */
	@Override
	void setMessageVisible(boolean hasMessage) {
	}
}
