package com.bribetix.scene.frame.patternphoto.widget;

class LoadingCompletionListener implements com.b.a.b {

	final LoadingView view;

	LoadingCompletionListener(LoadingView v) {
		view = v;
	}

	public void a(com.b.a.a animator) {
	}

	public void b(com.b.a.a animator) {
		// The listener is notified before stopLoading and must be non-null.
		view.loadingListener.onLoadingFinished();
		view.stopLoading();
	}

	public void c(com.b.a.a animator) {
	}

	public void d(com.b.a.a animator) {
	}
}
