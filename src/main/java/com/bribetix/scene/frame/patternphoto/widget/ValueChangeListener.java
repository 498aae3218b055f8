/*
 * Callback interface that receives a changed int value through onValueChanged.
 */
package com.bribetix.scene.frame.patternphoto.widget;

public interface ValueChangeListener {
	public void onValueChanged(int i);
}
