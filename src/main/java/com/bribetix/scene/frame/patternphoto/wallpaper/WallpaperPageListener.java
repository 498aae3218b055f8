/*
 * Turns a page response into WallpaperItem entries keyed 0 to n-1 in a SparseArray and hands them
 * to notifyLoaded; a missing or empty "results" array gives notifyEmpty instead.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.util.SparseArray;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class WallpaperPageListener implements Response.Listener<String> {

	final WallpaperDataLoader presenter;

	WallpaperPageListener(WallpaperDataLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String result) {
		try {
			JSONArray jsonArray = new JSONObject(result).optJSONArray("results");
			if (jsonArray == null || (jsonArray != null && jsonArray.length() <= 0)) {
				this.presenter.notifyEmpty();
			} else {
				SparseArray itemArray = new SparseArray<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					WallpaperItem item = new WallpaperItem();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// The opt getters return "" or 0 for a missing field, so an incomplete entry
					// still becomes an item.
					item.title = jsonObject.optString("title");
					item.downloads = jsonObject.optInt("download");
					item.label = jsonObject.optString("label");
					item.imageUrl = jsonObject.optString("image_url");
					item.downloadRecordUrl = jsonObject.optString("download_record_url");
					item.clickRecordUrl = jsonObject.optString("click_record_url");
					itemArray.put(i, item);
				}
				this.presenter.notifyLoaded(itemArray);
			}
		} catch (Exception e) {
			// Bad JSON or a non-object element lands here, and no partial array is delivered.
			this.presenter.notifyError();
		}
	}
}
