package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.receiver.BatteryStatus;

/**
 * The battery line of the calendar plugin: the level, and whether the phone is charging.
 */
public class LockPluginBatteryView extends TextView {

	public LockPluginBatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A plugged phone shows as charging until the battery reports full (status 5).
	 */
	public void updateBattery(BatteryStatus battery) {
		boolean charging = battery.plugType != 0 && battery.status != 5;
		setText(getContext().getString(charging ? R.string.lock_battery_charging : R.string.lock_battery_level,
				battery.level));
	}
}
