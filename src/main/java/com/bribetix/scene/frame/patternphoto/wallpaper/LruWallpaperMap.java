/*
 * A LinkedHashMap capped at 15 entries: an insert that makes it 16 drops the eldest entry, which
 * is the least recently accessed one when accessOrder is true.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruWallpaperMap extends LinkedHashMap {
	LruWallpaperMap(int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		return size() > 15;
	}
}
