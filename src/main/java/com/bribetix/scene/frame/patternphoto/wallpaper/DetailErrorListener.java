/*
 * Volley error callback for the detail activity; onErrorResponse does nothing, so a failed request
 * leaves the screen as it was.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DetailErrorListener implements Response.ErrorListener {
	final WallpaperDetailActivity activity;

	DetailErrorListener(WallpaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
