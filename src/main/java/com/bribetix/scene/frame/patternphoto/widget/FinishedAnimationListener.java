/*
 * Animator listener attached to the dialog's bounce animation. When that animation ends, it starts
 * a Timer that runs DialogRefreshTask at once and then every 1.5 seconds, and it makes the dialog
 * cancelable again.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.animation.Animator;

import java.util.Timer;

class FinishedAnimationListener implements Animator.AnimatorListener {

	final WallpaperSetFinishedDialog dialog;

	FinishedAnimationListener(WallpaperSetFinishedDialog d) {
		dialog = d;
	}

	public void onAnimationCancel(Animator animator) {
	}

	public void onAnimationEnd(Animator animator) {
		// The timer and task are stored on the dialog so that showAd and onDismiss can cancel them
		// later.
		dialog.refreshTimer = new Timer();
		dialog.refreshTask = new DialogRefreshTask(this);
		dialog.refreshTimer.schedule(dialog.refreshTask, 0, 1500L);

		dialog.setCancelable(true);
	}

	public void onAnimationRepeat(Animator animator) {
	}

	public void onAnimationStart(Animator animator) {
	}
}
