package com.bribetix.scene.frame.patternphoto.widget;

/**
 * Two callbacks: the scroll offset in y, and the selected index.
 */
public interface WheelScrollListener {

	public void onOffsetChanged(int y);

	public void onItemSelected(int i);
}
