package com.bribetix.scene.frame.patternphoto.wallpaper;

import com.android.volley.Response;

/**
 * Volley listener that discards the response body and only holds the activity.
 */
class adLayout implements Response.Listener<String> {

	final WallpaperDetailActivity activity;

	adLayout(WallpaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
	}
}
