/*
 * Volley error listener for page requests; any error becomes notifyError, which reaches the
 * WallpaperView only while a listener is set.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WallpaperPageErrorListener implements Response.ErrorListener {

	final WallpaperDataLoader presenter;

	WallpaperPageErrorListener(WallpaperDataLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.presenter.notifyError();
	}
}
