/*
 * Lets the user pick one of three unlock styles: pattern, slide or digits. Each time it resumes,
 * it shows the mark for the style stored in the shared LockStyleSettings instance, so returning
 * from a child screen refreshes the marks. A tap logs an analytics event with category
 * "APP_UNLOCK", action "UNLOCK_STYLE" and a label, then opens the matching setup screen for a
 * result. The screen is started through the host activity, which must be a LockMyNameStyleActivity
 * and therefore receives the result. onCreate fetches the settings, host and tracker before any
 * view callback can use them.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.analytics.EventTracker;

public class StyleChooserFragment extends Fragment implements
		OnClickListener {

	private ImageView patternIcon;
	private ImageView sliderIcon;
	private ImageView digitIcon;
	private LockMyNameStyleActivity activity;
	private LockStyleSettings settings;
	private EventTracker analytics;

	public static StyleChooserFragment newInstance() {
		return new StyleChooserFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.activity_myname_password,
				container, false);
		patternIcon = (ImageView) view
				.findViewById(R.id.unlock_pattern_selected);
		sliderIcon = (ImageView) view.findViewById(R.id.unlock_slide_selected);
		digitIcon = (ImageView) view.findViewById(R.id.unlock_digit_selected);

		view.findViewById(R.id.unlock_pattern).setOnClickListener(this);
		view.findViewById(R.id.unlock_slide).setOnClickListener(this);
		view.findViewById(R.id.unlock_digit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shared settings instance; onResume both reads unlockMyName from it and writes
		// patternSource into it.
		settings = LockStyleSettings.getInstance(this.getActivity());
		activity = (LockMyNameStyleActivity) this.getActivity();
		analytics = EventTracker.getInstance(LockerApplication
				.getInstance());
	}

	@Override
	public void onResume() {
		super.onResume();
		// 1: digits, 2: pattern, anything else: slide
		if (settings.unlockMyName == 1) {
			patternIcon.setVisibility(View.GONE);
			sliderIcon.setVisibility(View.GONE);
			digitIcon.setVisibility(View.VISIBLE);

		} else if (settings.unlockMyName == 2) {
			patternIcon.setVisibility(View.VISIBLE);
			sliderIcon.setVisibility(View.GONE);
			digitIcon.setVisibility(View.GONE);
			// Showing the pattern mark also resets patternSource to "PATTERN_IN_APP", on every
			// call of onResume().
			settings.patternSource = "PATTERN_IN_APP";

		} else {
			patternIcon.setVisibility(View.GONE);
			sliderIcon.setVisibility(View.VISIBLE);
			digitIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.unlock_pattern:
			analytics.logEvent("APP_UNLOCK", "UNLOCK_STYLE",
					"PATTERN", null);
			intent = new Intent(activity,
					com.bribetix.scene.frame.patternphoto.activity.LockPatternActivity.class);
			// Started from the host activity, so the result with request code 17 arrives in the
			// host's onActivityResult, not this fragment's.
			activity.startActivityForResult(intent, 17);
			break;
		case R.id.unlock_slide:
			analytics.logEvent("APP_UNLOCK", "UNLOCK_STYLE",
					"FSLIDE", null);
			intent = new Intent(activity,
					LockSlideStyleActivity.class);
			// The result comes back to the host with request code 3.
			activity.startActivityForResult(intent, 3);
			break;
		case R.id.unlock_digit:
			analytics.logEvent("APP_UNLOCK", "UNLOCK_STYLE",
					"NUMBER", null);
			intent = new Intent(activity,
					com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker.LockNumberStyleActivity.class);
			// The result comes back to the host with request code 4.
			activity.startActivityForResult(intent, 4);
			break;

		default:
			break;
		}
	}
}
