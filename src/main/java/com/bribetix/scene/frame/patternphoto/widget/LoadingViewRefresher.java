/*
 * Runnable that calls startLoading on the given LoadingView each time it runs.
 */
package com.bribetix.scene.frame.patternphoto.widget;

class LoadingViewRefresher implements Runnable {

	final LoadingView view;

	LoadingViewRefresher(LoadingView v) {
		view = v;
	}

	public void run() {
		view.startLoading();
	}
}
