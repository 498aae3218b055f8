package com.bribetix.scene.frame.patternphoto.wallpaper;

class WallpaperErrorListener implements com.android.volley.y {
	final WallpaperPresenter presenter;

	WallpaperErrorListener(WallpaperPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void a(com.android.volley.ae ex) {
		presenter.notifyError();
	}
}
