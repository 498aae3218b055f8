package com.bribetix.scene.frame.patternphoto.widget;

/**
 * Keys of the number keypad: the key's text when it is pressed and when it is released
 * ("Cancel" for the cancel key).
 */
public interface NumberKeypadListener {
	public void onKeyPressed(String key);

	public void onKeyReleased(String key);
}
