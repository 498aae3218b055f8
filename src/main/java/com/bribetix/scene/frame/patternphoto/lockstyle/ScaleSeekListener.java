package com.bribetix.scene.frame.patternphoto.lockstyle;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener;

/**
 * Uses the same throttling as AlphaSeekListener with a 10-step threshold; on the 0..60 bar that is
 * 0.10 of scale.
 */
class ScaleSeekListener implements OnProgressChangeListener {

	final PictureSettingFragment owner;
	int lastReported;
	int currentProgress;

	private boolean tracking;
	private boolean pendingChange;

	ScaleSeekListener(PictureSettingFragment fragment) {
		owner = fragment;
		tracking = false;
		pendingChange = false;
	}

	@Override
	public void onProgressChanged(DiscreteSeekBar seekBar, int value,
			boolean fromUser) {

		if (tracking) {
			currentProgress = value;
			pendingChange = true;
			// lastReported starts at 0, so the first report during a drag needs a value above 10.
			if (Math.abs(currentProgress - lastReported) > 10) {
				lastReported = currentProgress;

				// Real action occurs here. This action occurs when values
				// change by a threshold.
				owner.setScale(value);

			}
		}
	}

	@Override
	public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
		tracking = true;
	}

	@Override
	public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
		tracking = false;
		lastReported = currentProgress;
		// Sends the final value only if the drag changed it. Changes made outside a drag are never
		// reported.
		if (pendingChange) {
			pendingChange = false;
			// Real action occurs here. This action occurs when the user
			// ends interaction with the slider.
			owner.setScale(currentProgress);
		}
	}

}
