package com.bribetix.scene.frame.patternphoto.widget;

/**
 * Receives the Titlebar's back and action clicks.
 */
public interface TitlebarClickListener {
    void onTitlebarBack();

    void onTitlebarAction();
}
