/*
 * Callback for interaction with a screen given as an int, with a variant that adds a float offset.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

public interface OnInteractListener {
	public void onInteract(int screen);

	public void onInteractOffset(int screen, float offset);
}
