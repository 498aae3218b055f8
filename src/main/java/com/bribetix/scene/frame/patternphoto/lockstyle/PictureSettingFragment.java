/*
 * Builds the picture style settings panel: switches for digits, border and animation, plus sliders
 * for border alpha and scale, with some rows hidden according to the style number. Starting values
 * reach it through static fields written by newInstance, and onViewCreated copies them into the
 * widgets. Each user change goes straight to the StyleHost host: row taps flip a switch and report
 * it, checked changes report, and the slider listeners call setBorderAlphaValue and setScale,
 * which turn slider positions into host values.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.ztui.materialdesign.SwitchButton;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PictureSettingFragment extends Fragment implements
		OnClickListener, OnCheckedChangeListener {

	/**
	 * These fields are static, so every instance reads whatever the latest newInstance call
	 * stored; they are not kept in the fragment arguments.
	 */
	private static boolean showDigit;
	private static boolean showBorder;
	private static boolean showAnimation;
	private static int borderAlpha;
	private static int styleType;
	private static float scale;

	private StyleHost callback;
	private SwitchButton digitSwitch;
	private SwitchButton borderSwitch;
	private SwitchButton animationSwitch;
	private DiscreteSeekBar borderAlphaBar;
	private DiscreteSeekBar scaleBar;

	public static PictureSettingFragment newInstance(boolean showDigit_,
			boolean showBorder_, int borderAlpha_, int style, boolean animation,
			float scale_) {
		PictureSettingFragment instance = new PictureSettingFragment();
		showDigit = showDigit_;
		showBorder = showBorder_;
		showAnimation = animation;
		borderAlpha = borderAlpha_;
		styleType = style;
		scale = scale_;
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		callback = (StyleHost) getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.fragment_picture_style_setting, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Style 4 hides the digit and animation rows. Styles 6 and 7 also hide the scale row. Any
		// other style hides only the animation row and wires up the digit row.
		switch (styleType) {
		case 4:
			view.findViewById(R.id.animation_switch).setOnClickListener(
					this);

			view.findViewById(R.id.number_switch).setVisibility(View.GONE);
			view.findViewById(R.id.animation_switch).setVisibility(View.GONE);
			break;
		case 6:

			view.findViewById(R.id.scale_layout).setVisibility(View.GONE);
			view.findViewById(R.id.animation_switch).setVisibility(View.GONE);
			view.findViewById(R.id.number_switch).setVisibility(View.GONE);
			break;

		case 7:
			view.findViewById(R.id.scale_layout).setVisibility(View.GONE);
			view.findViewById(R.id.animation_switch).setVisibility(View.GONE);
			view.findViewById(R.id.number_switch).setVisibility(View.GONE);
			break;

		default:
			view.findViewById(R.id.animation_switch).setVisibility(View.GONE);
			view.findViewById(R.id.animation_switch).setOnClickListener(this);
			view.findViewById(R.id.number_switch).setOnClickListener(this);
			break;
		}
		view.findViewById(R.id.border_switch).setOnClickListener(
				this);

		digitSwitch = (SwitchButton) view.findViewById(R.id.show_digit);
		digitSwitch.setChecked(showDigit);
		digitSwitch.setOnCheckedChangeListener(this);

		borderSwitch = (SwitchButton) view.findViewById(R.id.show_border);
		borderSwitch.setChecked(showBorder);
		borderSwitch.setOnCheckedChangeListener(this);

		animationSwitch = (SwitchButton) view
				.findViewById(R.id.show_animation);
		animationSwitch.setChecked(showAnimation);
		animationSwitch.setOnCheckedChangeListener(this);

		borderAlphaBar = (DiscreteSeekBar) view.findViewById(R.id.border_alph);
		// The listener acts only while a touch is tracked, so the setProgress calls below do not
		// reach the host.
		borderAlphaBar.setOnProgressChangeListener(new AlphaSeekListener(this));
		borderAlphaBar.setMax(200);
		// A stored alpha of 55 to 255 maps to positions 0 to 200; for example, alpha 255 gives
		// position 200, and setBorderAlphaValue adds the 55 back.
		borderAlphaBar.setProgress(borderAlpha - 55);
		borderAlphaBar.setEnabled(showBorder);

		scaleBar = (DiscreteSeekBar) view.findViewById(R.id.scale);
		scaleBar.setOnProgressChangeListener(new ScaleSeekListener(this));
		scaleBar.setMax(60);
		// A scale of 0.70 to 1.30 maps to positions 0 to 60; for example, scale 1.0 gives 100 - 70
		// = 30. The int cast truncates, so a scale of 0.999 lands on 99 - 70 = 29.
		scaleBar.setProgress((int) (scale * 100) - 70);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.number_switch:
			digitSwitch.setChecked(!digitSwitch.isChecked());
			// number_switch drives setShowDigit, the same call the show_digit switch
			// makes.
			callback.setShowDigit(digitSwitch.isChecked());
			break;
		case R.id.border_switch:
			// The new state is the inverse of the switch, stored in the static field first; the
			// alpha bar is enabled only while the border shows.
			showBorder = !borderSwitch.isChecked();
			borderSwitch.setChecked(showBorder);
			borderAlphaBar.setEnabled(showBorder);
			callback.setShowBorder(showBorder);
			break;
		case R.id.animation_switch:
			showAnimation = !animationSwitch.isChecked();
			animationSwitch.setChecked(showAnimation);
			callback.setShowAnimation(showAnimation);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.show_digit:
			callback.setShowDigit(isChecked);
			break;
		case R.id.show_border:
			borderAlphaBar.setEnabled(isChecked);
			callback.setShowBorder(isChecked);
			break;
		case R.id.show_animation:
			callback.setShowAnimation(isChecked);
			break;

		default:
			break;
		}
	}

	/**
	 * Example: position 45 gives (70 + 45) / 100 = 1.15.
	 */
	void setScale(int progress) {
		callback.setScale((70 + progress) / 100f);
	}

	/**
	 * Positions above 200 are clamped to 255; otherwise 55 is added, so position 0 sends 55 and
	 * position 200 sends 255.
	 */
	void setBorderAlphaValue(int progress) {
		if (progress > 200) {
			callback.setBorderAlpha(255);
		} else {
			callback.setBorderAlpha((55 + progress));
		}
	}

}
