package com.bribetix.scene.frame.patternphoto.widget;

import java.util.List;

/**
 * Start and finish each have a plain form and a list-carrying form.
 */
public interface ListDataCallback {
	public void onLoadStart();

	public void onLoadStartList(List trackedList);

	public void onLoadFinish();

	public void onLoadFinishList(List trackedList);
}
