/*
 * Callback interface that reports completion through onFinish or a failure with a message string
 * through onError.
 */
package com.bribetix.scene.frame.patternphoto.widget;

public interface StatusCallback {
	public void onFinish();

	public void onError(String s);
}
