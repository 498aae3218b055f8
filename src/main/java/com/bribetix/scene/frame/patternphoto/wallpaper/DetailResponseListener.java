/*
 * Volley string listener holding a WallpaperDetailActivity; onResponse returns without reading the
 * response or touching the activity.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import com.android.volley.Response;

class DetailResponseListener implements Response.Listener<String> {

	final WallpaperDetailActivity activity;

	DetailResponseListener(WallpaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
	}
}
