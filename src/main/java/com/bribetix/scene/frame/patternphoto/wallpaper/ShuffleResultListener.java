/*
 * Parses a JSON string response whose "results" array lists wallpapers. Each entry becomes a
 * WallpaperItem keyed by its array index, and WallpaperDataLoader hears exactly one outcome:
 * loaded, empty or error.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

class ShuffleResultListener implements com.android.volley.Response.Listener {
	final WallpaperDataLoader presenter;

	ShuffleResultListener(WallpaperDataLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(Object o) {
		parseWallpapers((String) o);
	}

	public void parseWallpapers(String response) {
		try {
			JSONArray wallpapers = new JSONObject(response)
					.optJSONArray("results");
			// A missing "results" key and an empty array both count as empty.
			if (wallpapers != null && wallpapers.length() > 0) {
				SparseArray<WallpaperItem> wListMap = new SparseArray<WallpaperItem>();
				for (int i = 0; i < wallpapers.length(); i++) {
					WallpaperItem item = new WallpaperItem();
					JSONObject jsonObj = wallpapers.getJSONObject(i);
					// Absent fields take the opt defaults instead of throwing, so a sparse entry
					// still yields an item.
					item.title = jsonObj.optString("title");
					item.downloads = jsonObj.optInt("download");
					item.label = jsonObj.optString("label");
					item.imageUrl = jsonObj.optString("image_url");
					item.downloadRecordUrl = jsonObj.optString("download_record_url");
					item.clickRecordUrl = jsonObj.optString("click_record_url");

					wListMap.put(i, item);
				}
				presenter.notifyLoaded(wListMap);
			} else {
				presenter.notifyEmpty();
			}
		} catch (Exception e) {
			presenter.notifyError();
		}
	}
}
