package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;

/**
 * The sentence plugin: its text in the colour and size of the lock style.
 */
public class LockPluginOnlyTextView extends TextView {

	public LockPluginOnlyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LockStyleSettings settings = LockStyleSettings.getInstance(context);
		setTextColor(settings.getOnlyTextColor());
		setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.getOnlyTextSize());
	}
}
