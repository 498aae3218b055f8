/*
 * Animator listener that calls startLoading on its LoadingView whenever an animation it watches
 * ends, so a finished loading animation starts over again.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class LoadingRestartListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

	final LoadingView view;

	LoadingRestartListener(LoadingView v) {
		view = v;
	}

	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
	}

	/**
	 * Only onAnimationEnd restarts loading. The other callbacks do nothing.
	 */
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		view.startLoading();
	}

	public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
	}

	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
	}
}
