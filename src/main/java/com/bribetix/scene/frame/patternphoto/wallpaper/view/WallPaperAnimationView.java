package com.bribetix.scene.frame.patternphoto.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The controls laid over a wallpaper preview. They fade in and out; showing tells whether they
 * are shown, one preview screen being open at a time.
 */
public class WallPaperAnimationView extends FrameLayout {

	public static boolean showing;

	public WallPaperAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show(boolean animate) {
		showing = true;
		animate().cancel();
		setVisibility(VISIBLE);
		if (animate) {
			setAlpha(0f);
			animate().alpha(1f).setDuration(300);
		} else {
			setAlpha(1f);
		}
	}

	public void hide(boolean animate) {
		showing = false;
		animate().cancel();
		if (animate) {
			animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
				@Override
				public void run() {
					setVisibility(GONE);
				}
			});
		} else {
			setVisibility(GONE);
		}
	}
}
