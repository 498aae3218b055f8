/*
 * Animator listener for LoadingView that, when an animation ends, first notifies the view's
 * loadingListener and then stops the loading.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class LoadingCompletionListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

	final LoadingView view;

	LoadingCompletionListener(LoadingView v) {
		view = v;
	}

	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
	}

	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		// There is no null check, so loadingListener must be set before any animation ends.
		view.loadingListener.onLoadingFinished();
		view.stopLoading();
	}

	public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
	}

	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
	}
}
