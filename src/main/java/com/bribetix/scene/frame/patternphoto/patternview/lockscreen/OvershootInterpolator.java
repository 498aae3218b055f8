/*
 * Overshoot curve that goes from 0 at t=0 to 1 at t=1 and overshoots more as tension rises;
 * setTension divides 1.3 by a positive count.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.view.animation.Interpolator;

public class OvershootInterpolator implements Interpolator {
	private float tension = 1.3f;

	public void setTension(int count) {
		tension = (count > 0) ? 1.3f / count : 1.3f;
	}

	public void resetTension() {
		tension = 0;
	}

	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * ((tension + 1) * t + tension) + 1.0f;
	}
}
