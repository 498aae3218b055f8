/*
 * Notified by DragCallback when the camera header drag reaches the top.
 */
package com.bribetix.scene.frame.patternphoto.lockscreen;

public interface DragCompleteListener {
	void onComplete();
}
