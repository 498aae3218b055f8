/*
 * Runnable that reports the message count and visible message height to onPageHeightChange;
 * setMessagePackage posts it.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

class PageHeightChangeTask implements Runnable{
	
	final LockScreenLayout layout;

	PageHeightChangeTask(LockScreenLayout layout){
		this.layout = layout;
	}

	@Override
	public void run() {	
		layout.messageChangeListener.onPageHeightChange(layout.messageAdapter.getItemCount(), layout.getCurPageHeight());
	}
}
