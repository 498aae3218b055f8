/*
 * Animator update listener that moves a highlight band across HorizontalSlideUnlockView. Each
 * frame, it rebuilds a 300-pixel horizontal gradient ending at the animated x position and then
 * requests a redraw.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Shader;

class SlideGradientUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final HorizontalSlideUnlockView view;

	SlideGradientUpdateListener(HorizontalSlideUnlockView o) {
		view = o;
	}

	public void onAnimationUpdate(ValueAnimator valueanimator) {
		// The animated value is parsed through its string form, so it works with any numeric
		// animator value.
		view.gradientX = Float.parseFloat(valueanimator.getAnimatedValue().toString());
		try {
			// With null positions, the eight colors are spread evenly over x-300 to x, so the
			// highlight covers the middle stretch. CLAMP extends the base color on both sides of
			// it.
			view.gradient = new LinearGradient(view.gradientX - 300, 100, view.gradientX, 100, new int[] { view.baseColor, view.baseColor, view.baseColor, view.highlightColor, view.highlightColor, view.baseColor, view.baseColor, view.baseColor }, null, Shader.TileMode.CLAMP);
		} catch (Exception exception) {
		}
		// postInvalidate also works off the UI thread, and it still runs when building the
		// gradient fails, redrawing with the previous gradient.
		view.postInvalidate();
	}
}
