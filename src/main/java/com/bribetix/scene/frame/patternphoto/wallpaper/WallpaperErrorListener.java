package com.bribetix.scene.frame.patternphoto.wallpaper;

class WallpaperErrorListener implements com.android.volley.Response.ErrorListener {
	final WallpaperPresenter presenter;

	WallpaperErrorListener(WallpaperPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError ex) {
		presenter.notifyError();
	}
}
