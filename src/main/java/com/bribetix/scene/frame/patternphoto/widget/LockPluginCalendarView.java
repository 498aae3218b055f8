package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;

/**
 * The calendar plugin: the clock, the date line and the battery line, in the calendar colour and
 * sizes of the lock style.
 */
public class LockPluginCalendarView extends LinearLayout {

	private TextView dateView;

	public LockPluginCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LockStyleSettings settings = LockStyleSettings.getInstance(getContext());
		TextView timeView = ((DigitalClock) findViewById(R.id.calendar_clock)).timeView;
		dateView = (TextView) findViewById(R.id.calendar_date);
		TextView batteryView = (TextView) findViewById(R.id.battery);
		timeView.setTextColor(settings.calendarColor);
		dateView.setTextColor(settings.calendarColor);
		batteryView.setTextColor(settings.calendarColor);
		// The sizes are kept in pixels.
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.getCalendarTimeSize());
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.getCalendarDateSize());
		batteryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.getCalendarDateSize());
	}

	/**
	 * The date line, as the lock service sends it with "update_time".
	 */
	public void updateTime(String date) {
		dateView.setText(date);
	}
}
