package com.bribetix.scene.frame.patternphoto.widget;

/**
 * Two outcomes: a success text, or a failure error string.
 */
public interface StringCallback {
	public void onSuccess(String text);

	public void onFailure(String error);
}
