/*
 * Lazily built, process-wide singleton of screen metrics and the layout sizes derived from them.
 * The first getInstance call reads density, width and height from PropertyCache, defaulting to 1.5
 * and 720x1280. It swaps the width and height to portrait if needed, then derives every size in
 * pixels from the portrait width and the clamped density.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PropertyCache;
import com.bribetix.scene.frame.patternphoto.support.AppUtils;

public class ScreenConfig {

	private static ScreenConfig instance;
	static final Object lock = new Object();

	public float density = 1.5f;
	public int columnWidth;
	public int columnGap;
	public int columnPitch;
	public int innerGap;
	public int indicatorWidth;
	public int selectionWidth;
	public int wideColumn;
	public int lineLength;
	public int shapeSize;
	public int smallSize;
	public int screenWidth = 540;
	public int screenHeight = 960;
	public int slotWidth;
	/**
	 * These field initializers are overwritten by the constructor, which is the only way an
	 * instance is created.
	 */
	public float aspectRatio = (float) screenHeight / screenWidth;

	private ScreenConfig() {
		PropertyCache cache = new PropertyCache(LockerApplication.getInstance());
		density = cache.getFloat("SCREEN_DENSITY", 1.5f);
		screenWidth = cache.getInt("SCREEN_WIDTH", 720);
		screenHeight = cache.getInt("SCREEN_HEIGTH", 1280);
		// Store the size in portrait orientation
		if (screenWidth > screenHeight) {
			// The swapped values are written back so that the cache and the fields agree on later
			// reads.
			cache.putInt("SCREEN_WIDTH", screenHeight);
			cache.putInt("SCREEN_HEIGTH", screenWidth);
			screenWidth = cache.getInt("SCREEN_WIDTH", 720);
			screenHeight = cache.getInt("SCREEN_HEIGTH", 1280);
		}

		// The cast applies to the difference before the integer division. For example, width 720
		// with clampToMaxScale returning 2 gives (720 - 160) / 3 = 186.
		columnWidth = (int) (screenWidth - AppUtils.clampToMaxScale(density) * 80) / 3;
		// The scale is truncated to int before multiplying, so a scale of 1.5 gives a gap of 12,
		// not 18. With a gap of 24 and width 186, the pitch is 162 and innerGap is 138.
		columnGap = 12 * (int) AppUtils.clampToMaxScale(density);

		columnPitch = columnWidth - columnGap;
		innerGap = columnPitch - columnGap;
		indicatorWidth = columnWidth * 2 / 3;
		selectionWidth = columnWidth * 2 / 3;
		wideColumn = screenWidth / 4;
		slotWidth = wideColumn;
		lineLength = screenWidth / 5;
		shapeSize = screenWidth / 5;
		smallSize = screenWidth / 6;
		aspectRatio = (float) screenHeight / screenWidth;
	}

	public static ScreenConfig getInstance() {

		// Every call takes the lock, so concurrent first calls still build only one instance.
		synchronized (lock) {
			if (instance == null) {
				instance = new ScreenConfig();
			}

			return instance;
		}
	}
}
