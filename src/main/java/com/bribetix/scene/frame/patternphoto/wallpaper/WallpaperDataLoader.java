/*
 * Fetches wallpaper lists over Volley and reports them to a single WallpaperView listener.
 * loadPage and loadShuffle build a GET url, attach response and error listeners, tag the request
 * and add it to the queue from VolleyManager; WallpaperPageListener and WallpaperPageErrorListener
 * turn a page reply into notifyLoaded, notifyEmpty or notifyError. cancelRequests drops the
 * listener before cancelling, so a response that still arrives is delivered to no one.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Context;
import android.util.SparseArray;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bribetix.scene.frame.patternphoto.support.DeviceInfo;
import com.bribetix.scene.frame.patternphoto.support.VolleyManager;
import com.bribetix.scene.frame.patternphoto.wallpaper.network.StringResponseRequest;

public class WallpaperDataLoader {

	/**
	 * Static, so every loader shares one tag and cancelAll on that queue cancels requests of all
	 * loaders, not just this one.
	 */
	private static final String tag = WallpaperDataLoader.class.getCanonicalName();

	private Context context;
	private RequestQueue requestQueue;
	private WallpaperView listener;

	public WallpaperDataLoader(Context context) {
		this.context = context;
		this.requestQueue = VolleyManager.getInstance().getRequestQueue();
	}

	public void setListener(WallpaperView listener) {
		this.listener = listener;
	}

	public void loadPage(int page) {
		StringResponseRequest pageRequest = new StringResponseRequest(Request.Method.GET, buildPageUrl(page),
				new WallpaperPageListener(this), new WallpaperPageErrorListener(this));
		pageRequest.setTag(tag);
		this.requestQueue.add(pageRequest);
	}

	public void loadShuffle() {
		StringRequest shuffleRequest = new StringRequest(Request.Method.GET, buildShuffleUrl(),
				new ShuffleResultListener(this), new WallpaperErrorListener(this));
		shuffleRequest.setTag(tag);
		this.requestQueue.add(shuffleRequest);
	}

	public void release() {
		// Acts on the VolleyManager instance rather than on this loader's own fields.
		VolleyManager.getInstance().release();
	}

	public void cancelRequests() {
		this.setListener(null);
		if (this.requestQueue != null) {
			this.requestQueue.cancelAll(tag);
		}
	}

	/**
	 * The system property "wallpaper.host" points both lists at another server, e.g. a local one.
	 */
	private static String getHost() {
		return System.getProperty("wallpaper.host", "https://api.example");
	}

	private String buildPageUrl(int page) {
		// Page size is fixed at 21 and version_code at 114; page goes out exactly as given by the
		// caller.
		return new StringBuffer().append(getHost()).append("/v1/diylocker/wallpaper/images?").append("page=").append(
				page).append("&size=").append(21).append("&device_id=").append(DeviceInfo.getDeviceId(this.context)).append("&campaign=")
				.append(DeviceInfo.getCampaign(this.context)).append("&version_code=").append(114).toString();
	}

	private String buildShuffleUrl() {
		// The shuffle list has no page parameter and asks for 10 items.
		return new StringBuffer().append(getHost()).append("/v1/diylocker/shuffle/wallpaper/images?").append("size=").append(
				10).append("&device_id=").append(DeviceInfo.getDeviceId(this.context)).append("&campaign=").append(
				DeviceInfo.getCampaign(this.context)).append("&version_code=").append(114).toString();
	}

	/**
	 * Each notify method checks for null, so calls after cancelRequests or before setListener are
	 * dropped.
	 */
	void notifyLoaded(SparseArray array) {
		if (this.listener != null) {
			this.listener.onLoaded(array);
		}
	}

	final void notifyEmpty() {
		if (this.listener != null) {
			this.listener.onNoMore();
		}
	}

	final void notifyError() {
		if (this.listener != null) {
			this.listener.onError();
		}
	}
}
