/*
 * Callback interface for an ad's show, click, close and failure events.
 */
package com.bribetix.scene.frame.patternphoto.widget;

public interface AdEventListener {

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFail();
}
