/*
 * Layout params that add a visible flag, false by default, to a plain width and height.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.view.ViewGroup;

public class LockLayoutParams extends ViewGroup.LayoutParams {

	public boolean visible = false;

	public LockLayoutParams(int width, int height) {
		super(width, height);
	}

}
