package com.bribetix.scene.frame.patternphoto.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

/**
 * The camera shortcut of the lock screen. playAnimation hints that it can be dragged up.
 */
public class CameraImageView extends ImageView {

	public CameraImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Jumps up a little and bounces back, in 800 ms.
	 */
	public void playAnimation() {
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, -getResources().getDisplayMetrics().density * 20, 0);
		animator.setDuration(800);
		animator.setInterpolator(new BounceInterpolator());
		animator.start();
	}
}
