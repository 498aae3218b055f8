package com.bribetix.scene.frame.patternphoto.wallpaper;

import java.util.Collections;
import java.util.Map;

/**
 * In-memory cache of wallpapers, holding the 15 most recently used entries.
 */
public class WallpaperCache {
	private static final WallpaperCache instance = new WallpaperCache();

	private final Map entries = Collections.synchronizedMap(new LruWallpaperMap(16, 0.75f, true));

	public static WallpaperCache getInstance() {
		return instance;
	}

	public void clear() {
		entries.clear();
	}
}
