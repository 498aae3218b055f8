package com.bribetix.scene.frame.patternphoto.widget;

/**
 * Keys of the grid-picture keypad: the key's value when it is pressed and when it is released.
 */
public interface GridKeypadListener {

	public void onKeyPressed(int key);

	public void onKeyReleased(int key);
}
