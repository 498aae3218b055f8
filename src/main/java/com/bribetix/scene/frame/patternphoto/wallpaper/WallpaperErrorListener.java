/*
 * Forwards any Volley request failure to WallpaperDataLoader.notifyError without passing on the
 * error details.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

class WallpaperErrorListener implements com.android.volley.Response.ErrorListener {
	final WallpaperDataLoader presenter;

	WallpaperErrorListener(WallpaperDataLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError ex) {
		presenter.notifyError();
	}
}
