package com.bribetix.scene.frame.patternphoto.widget;

import java.util.List;

/**
 * What LockPatternPictureView reports while a pattern is drawn: its start, the finished pattern,
 * its clearing and each cell joined.
 */
public interface PicturePatternCallback {
	public void onPatternStart();

	public void onPatternDetected(List trackedList);

	public void onPatternCleared();

	public void onPatternProgress(List trackedList);
}
