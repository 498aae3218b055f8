/*
 * Callback interface that receives a single int value through onChanged.
 */
package com.bribetix.scene.frame.patternphoto.widget;

public interface IntCallback {
	public void onChanged(int i);
}
