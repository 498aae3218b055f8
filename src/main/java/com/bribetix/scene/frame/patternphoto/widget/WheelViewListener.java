/*
 * Concrete listener whose onEvent ignores its event code and message unless a subclass overrides
 * it.
 */
package com.bribetix.scene.frame.patternphoto.widget;

public class WheelViewListener {

	public void onEvent(int event, String msg) {
	}
}
