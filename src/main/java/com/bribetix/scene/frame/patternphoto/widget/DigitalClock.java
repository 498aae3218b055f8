package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Hours and minutes, kept current by a ScreenStateReceiver while the view is attached. While the
 * screen is off the time is not redrawn; it catches up when the screen turns on.
 */
public class DigitalClock extends FrameLayout {

	/**
	 * 24-hour or 12-hour, as the system is set; chosen when a clock is attached.
	 */
	static String timeFormat = "kk:mm";
	Context context;
	Calendar timeSource;
	TextView timeView;
	boolean isScreenOn = true;
	/**
	 * Set by each redraw, cleared by each screen change.
	 */
	boolean hasRefreshed;
	private ScreenStateReceiver receiver;

	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		timeSource = Calendar.getInstance();
		timeView = new TextView(context);
		addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		timeFormat = DateFormat.is24HourFormat(context) ? "kk:mm" : "h:mm";
		receiver = new ScreenStateReceiver(this, this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("custome_scrren_on_off");
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
		updateTime(timeFormat, timeSource);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * Sets the source to now and shows it in the format.
	 */
	void updateTime(String format, Calendar source) {
		source.setTimeInMillis(System.currentTimeMillis());
		timeView.setText(DateFormat.format(format, source));
		hasRefreshed = true;
	}
}
