package com.bribetix.scene.frame.patternphoto.widget;

class LoadingRestartListener implements com.b.a.b {

	final LoadingView view;

	LoadingRestartListener(LoadingView v) {
		view = v;
	}

	public void a(com.b.a.a animator) {
	}

	/**
	 * Only b restarts loading. The other callbacks do nothing.
	 */
	public void b(com.b.a.a animator) {
		view.startLoading();
	}

	public void c(com.b.a.a animator) {
	}

	public void d(com.b.a.a animator) {
	}
}
