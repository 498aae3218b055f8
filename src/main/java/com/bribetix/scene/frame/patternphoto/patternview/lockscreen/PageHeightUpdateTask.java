/*
 * Runnable that reports the message count and visible message height to onPageHeightUpdate;
 * addMessage posts it after adding a message.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

class PageHeightUpdateTask implements Runnable{
	
	final LockScreenLayout layout;

	PageHeightUpdateTask(LockScreenLayout layout){
		this.layout = layout;
	}

	@Override
	public void run() {	
		layout.messageChangeListener.onPageHeightUpdate(layout.messageAdapter.getItemCount(), layout.getCurPageHeight());				
	}
}
