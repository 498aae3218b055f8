package com.bribetix.scene.frame.patternphoto.widget;

/**
 * Keys of the lock screen's picture keypad: the key's text when it is pressed and when it is
 * released ("Cancel" for the cancel key).
 */
public interface KeypadListener {
    void onKeyPressed(String key);

    void onKeyReleased(String key);
}
