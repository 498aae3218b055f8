package com.bribetix.scene.frame.patternphoto.widget;

/**
 * Told which key of a picture keypad preview was tapped.
 */
public interface NumberInputListener {

    void onNumberHit(String number);
}
