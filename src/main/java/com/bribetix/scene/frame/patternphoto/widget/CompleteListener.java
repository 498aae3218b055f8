/*
 * Callback interface with a single onComplete notification that takes no arguments.
 */
package com.bribetix.scene.frame.patternphoto.widget;

public interface CompleteListener {
    void onComplete();
}
