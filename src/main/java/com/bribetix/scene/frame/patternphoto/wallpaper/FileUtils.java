/*
 * Builds and creates the directories where wallpapers live, names their files and lists them. Full
 * and small backgrounds sit under the app's data directory; downloads go to external storage when
 * it is mounted and otherwise into a folder inside the background directory. Every directory
 * getter creates its directory if absent, so callers can write straight to the returned path, and
 * the getters other than getExternalOrCacheDir return paths ending in a separator so a file name
 * can be appended directly. cleanCaches hands the three cleanup runnables to background threads.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Context;
import android.os.Environment;

import com.bribetix.scene.frame.patternphoto.support.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

	/**
	 * Ends in a separator and is appended straight to the external storage root by
	 * getExternalOrCacheDir, so the leading separator has to come from
	 * Constants.DIY_FOLDER_SUFFIX.
	 */
	public static final String catchDir = Constants.DIY_FOLDER_SUFFIX + "catch" + File.separator;

	/**
	 * Refills the given list in a fixed order, the bundled asset wallpaper at index 0, then small
	 * backgrounds, then full backgrounds, and returns the total; with 2 small and 3 full files it
	 * returns 6.
	 */
	public static int fillWallpaperList(ArrayList imageList, Context context) {
		imageList.clear();
		imageList.add("file:///android_asset/wallpaper/default_wallpaper2.jpg");
		ArrayList smallBackgrounds = listSmallBackgrounds(context);
		imageList.addAll(smallBackgrounds);
		ArrayList backgrounds = listBackgrounds(context);
		imageList.addAll(backgrounds);
		return imageList.size();
	}

	public static ArrayList listSmallBackgrounds(Context context) {
		ArrayList backgroundList = new ArrayList<>();
		String backgroundDir = getSmallBackgroundDir(context);
		File existingFile = new File(backgroundDir);
		if (existingFile != null && existingFile.exists()) {
			// File.list gives no ordering guarantee, so the order follows the file system; it
			// returns null on an I/O error, which leaves the list empty.
			String[] filenames = existingFile.list(new SmallBackgroundNameFilter());
			if (filenames != null) {
				for (int i = 0; i < filenames.length; i++) {
					backgroundList.add(backgroundDir + filenames[i]);
				}
			}
		}
		return backgroundList;
	}

	public static ArrayList listBackgrounds(Context context) {
		ArrayList backgroundList = new ArrayList<>();
		String backgroundDir = getBackgroundDir(context);
		File existingFile = new File(backgroundDir);
		if (existingFile != null && existingFile.exists()) {
			String[] filenames = existingFile.list(new BackgroundNameFilter());
			if (filenames != null) {
				for (int i = 0; i < filenames.length; i++) {
					// backgroundDir already ends with a separator, so plain concatenation gives a
					// full path.
					backgroundList.add(backgroundDir + filenames[i]);
				}
			}
		}
		return backgroundList;
	}

	public static String getDownloadFile(Context context, String url) {
		return getDownloadDir(context) + toBackgroundName(url);
	}

	public static String getSmallFile(Context context, String url) {
		return getSmallBackgroundDir(context) + toBackgroundName(url);
	}

	public static String newDownloadPath(Context context) {
		String downloadDir = getDownloadDir(context);
		return downloadDir + newBackgroundName();
	}

	public static String getDownloadPath(Context context, String filename) {
		return getDownloadDir(context) + filename;
	}

	public static String getSmallPath(Context context, String filename) {
		return getSmallBackgroundDir(context) + filename;
	}

	/**
	 * Keeps the text after the last "/", trimmed, behind the prefix: ".../img/photo.jpg " gives
	 * "background_photo.jpg"; with no "/" lastIndexOf gives -1, so the whole string is kept.
	 */
	private static String toBackgroundName(String url) {
		return "background_" + url.substring(url.lastIndexOf("/") + 1).trim();
	}

	public static String newBackgroundName() {
		// Second resolution only, so two names made within the same second are equal; Locale.US
		// keeps the digits ASCII whatever the device locale.
		return "background_" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date()) + ".jpg";
	}

	public static String getDownloadDir(Context context) {
		String downloadDir;
		// Without mounted external storage the folder is "download" inside the background
		// directory; that name lacks the "background_" prefix, so listBackgrounds never picks it
		// up.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			downloadDir = Environment.getExternalStorageDirectory() + Constants.DIY_FOLDER_SUFFIX + "download" + File.separator
					+ "wallpaper" + File.separator;
			File downloadDirectory = new File(downloadDir);
			if (!downloadDirectory.exists()) {
				downloadDirectory.mkdirs();
			}
		} else {
			downloadDir = getBackgroundDir(context) + "download" + File.separator;
			File downloadDirectory2 = new File(downloadDir);
			if (!downloadDirectory2.exists()) {
				downloadDirectory2.mkdirs();
			}
		}
		return downloadDir;
	}

	public static String getSmallDownloadDir(Context context) {
		String smallDownloadDir;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			smallDownloadDir = Environment.getExternalStorageDirectory() + Constants.DIY_FOLDER_SUFFIX + "download" + File.separator
					+ "wallpaper_small" + File.separator;
			File downloadDirectory = new File(smallDownloadDir);
			if (!downloadDirectory.exists()) {
				downloadDirectory.mkdirs();
			}
		} else {
			// Unmounted, small downloads share the full background directory itself rather than a
			// subfolder.
			smallDownloadDir = getBackgroundDir(context);
		}
		return smallDownloadDir;
	}

	public static String getBackgroundDir(Context context) {
		String backgroundDir = context.getApplicationInfo().dataDir + File.separator + "background" + File.separator;
		File backgroundDirectory = new File(backgroundDir);
		if (!backgroundDirectory.exists()) {
			backgroundDirectory.mkdirs();
		}
		return backgroundDir;
	}

	public static String getSmallBackgroundDir(Context context) {
		String smallBackgroundDir = context.getApplicationInfo().dataDir + File.separator + "background_small" + File.separator;
		File smallBackgroundDirectory = new File(smallBackgroundDir);
		if (!smallBackgroundDirectory.exists()) {
			smallBackgroundDirectory.mkdirs();
		}
		return smallBackgroundDir;
	}

	public static void cleanCaches(Context context) {
		// Each task gets its own thread and the method returns at once, so the three steps run in
		// no fixed order relative to each other.
		new Thread(new CatchCleanTask(context)).start();
		new Thread(new SmallDownloadCleanTask(context)).start();
		new Thread(new DownloadCleanTask(context)).start();
	}

	/**
	 * Mounted, str is appended to the storage root and the folder is created; unmounted, str is
	 * ignored and the app cache directory is returned, without a trailing separator.
	 */
	public static String getExternalOrCacheDir(Context context, String str) {
		String absolutePath;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + str;
			File file = new File(absolutePath);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			absolutePath = context.getCacheDir().getAbsolutePath();
		}
		return absolutePath;
	}

	public static String resolveExistingFile(Context context, String filePath) {
		// Only the last path segment is kept: "/x/y/background_a.jpg" is looked up as the download
		// directory plus "background_a.jpg"; if that file exists its path wins, otherwise the
		// input comes back unchanged.
		String newPath = getDownloadDir(context) + filePath.substring(filePath.lastIndexOf(File.separator) + 1).trim();
		if (new File(newPath).exists()) {
			return newPath;
		}
		return filePath;
	}
}
