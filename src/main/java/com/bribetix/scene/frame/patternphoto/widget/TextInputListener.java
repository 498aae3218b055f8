package com.bribetix.scene.frame.patternphoto.widget;

/**
 * Told which cell of a picture pattern preview was tapped.
 */
public interface TextInputListener {

    void onTextEntered(String number);
}
