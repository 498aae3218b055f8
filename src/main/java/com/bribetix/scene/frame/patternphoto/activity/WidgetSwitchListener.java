package com.bribetix.scene.frame.patternphoto.activity;

import android.widget.CompoundButton;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.analytics.EventTracker;

class WidgetSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final WidgetSettingsFragment fragment;

	WidgetSwitchListener(WidgetSettingsFragment fragment) {
		this.fragment = fragment;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {

		WidgetSettingsFragment.preferences.putBoolean("RIGHT_SCREEN_PREFERENCE", isChecked);

		if (!isChecked) {
			EventTracker.getInstance(LockerApplication.getInstance()).logEvent("COMMON_CLICK",
					"PLUGIN_ENABLE", "RIGHT_SCREEN", Long.valueOf(0L));
		} else {
			EventTracker.getInstance(LockerApplication.getInstance()).logEvent("COMMON_CLICK",
					"PLUGIN_ENABLE", "RIGHT_SCREEN", Long.valueOf(1L));
		}
	}
}
