package com.bribetix.scene.frame.patternphoto.wallpaper;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts names starting with "background_", the same rule as BackgroundNameFilter.
 */
final class SmallBackgroundNameFilter implements FilenameFilter {

	SmallBackgroundNameFilter() {}

	public boolean accept(File dir, String filename) {
		return filename.startsWith("background_");
	}
}
