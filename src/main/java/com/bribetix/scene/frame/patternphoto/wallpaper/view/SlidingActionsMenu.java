package com.bribetix.scene.frame.patternphoto.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

/**
 * The floating add menu, which slides down out of its parent and back up.
 */
public class SlidingActionsMenu extends FloatingActionsMenu {

	public SlidingActionsMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show(boolean animate) {
		slideTo(0f, animate);
	}

	/**
	 * Collapses the menu and moves it below its parent's bottom edge.
	 */
	public void hide(boolean animate) {
		collapse();
		slideTo(((View) getParent()).getHeight() - getTop(), animate);
	}

	private void slideTo(float translationY, boolean animate) {
		animate().cancel();
		if (animate) {
			animate().translationY(translationY).setDuration(200);
		} else {
			setTranslationY(translationY);
		}
	}
}
