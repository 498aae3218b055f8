package com.bribetix.scene.frame.patternphoto.support;

import com.bribetix.scene.frame.grid.R;

import java.io.File;

/**
 * Broadcast actions, extras and resource tables shared across the app.
 */
public class Constants {
	/**
	 * On Android this is "/diylocker/", appended straight to the external storage path.
	 */
	public static final String DIY_FOLDER_SUFFIX = File.separator + "diylocker" + File.separator;
	public static String GRID_PACKAGE_NAME = "com.bribetix.scene.frame.grid";
	public static final String DEFAULT_UPDATE_LINK = "https://play.google.com/store/apps/details?id=com.bribetix.scene.frame.grid";
	public static String ACTION_SHUFFLE_WALLPAPER_GRID = "ACTION_SHUFFLE_WALLPAPER_GRID";
	public static String ACTION_UNLOCK_GRID = "ACTION_UNLOCK_GRID";
	public static String ACTION_CHANGE_WALLPAPER_GRID = "ACTION_CHANGE_WALLPAPER_GRID";
	public static String ACTION_UNLOCK_APP_GRID = "ACTION_UNLOCK_APP_GRID";
	public static String ACTION_CLOCK_RETURN_LOCKER_GRID = "ACTION_CLOCK_RETURN_LOCKER_GRID";
	public static String ACTION_SHOW_APP_MESSAGE_GRID = "ACTION_SHOW_APP_MESSAGE_GRID";
	/**
	 * Action values are matched literally by senders and receivers. Values that differ from their
	 * field names, such as ACTION_CILICK_CAMERA_GRID or ACTION_UODATE_CONFIGURATION_GRID, must
	 * stay exactly as written.
	 */
	public static String ACTION_MESSAGE_ITEM_CLICK_GRID = "ACTION_MESSAGE_ITEM_CILICK_GRID";
	public static String ACTION_CLICK_CAMERA_GRID = "ACTION_CILICK_CAMERA_GRID";
	public static String ACTION_PREVIEW_LOCKER_GRID = "ACTION_PREVIEW_LOCKER_GRID";
	public static String ACTION_CAMERA_RETURN_LOCKER_GRID = "ACTION_CAMERA_RETURN_LOCKER_GRID";
	public static String ACTION_GOOGLELOGIN_RETURN_LOCKER_GRID = "ACTION_GOOGLELOGIN_RETURN_LOCKER_GRID";
	public static String ACTION_AUDIO_RETURN_LOCKER_GRID = "ACTION_AUDIO_RETURN_LOCKER_GRID";
	public static String ACTION_LOCKSCREEN_AD_GRID = "ACTION_LOCKSCREEN_AD_GRID";
	public static String ACTION_UPDATE_CONFIGURATION_GRID = "ACTION_UODATE_CONFIGURATION_GRID";
	public static String ACTION_DELETE_APP_MESSAGE_GRID = "ACTION_DELETE_APP_MESSAGE_GRID";
	public static String EXTRA_NOTIFICATION_FROM_GRID = "EXTRA_NOTIFICATION_FROM_GRID";
	public static String EXTRA_NOTIFICATION_GRID = "EXTRA_NOTIFICATION_GRID";
	public static String ACTION_CLEAN_MOBILE_GRID = "ACTION_CLEAN_MOBILE_GRID";
	public static String ACTION_CHANGE_GRID = "ACTION_CHANGE_GRID";
	public static final int[] LAYOUT_IDS = new int[] {
			R.layout.lock_screen_horizontal
	};

	/**
	 * Fifteen entries, indexed 0 to 14.
	 */
	public static final int[] TEXT_COLOR_IDS = new int[] {
			R.color.text_color_0, R.color.text_color_1, R.color.text_color_2, R.color.text_color_3,
			R.color.text_color_4, R.color.text_color_5, R.color.text_color_6, R.color.text_color_7,
			R.color.text_color_8, R.color.text_color_9, R.color.text_color_10, R.color.text_color_11,
			R.color.text_color_12, R.color.text_color_13, R.color.text_color_14
	};

	/**
	 * The two font tables hold the same files in different orders, so one index picks different
	 * files. For example, index 0 is font3.otf here and the empty entry in FONT_FILES_SECOND.
	 */
	public static final String[] FONT_FILES_FIRST = new String[] {
			"font3.otf", "font1.otf", "font2.otf", "font4.otf", "font5.otf", "font6.otf", "font7.otf", "font8.otf", "font9.otf", ""
	};

	public static final String[] FONT_FILES_SECOND = new String[] {
			"", "font1.otf", "font2.otf", "font3.otf", "font4.otf", "font5.otf", "font6.otf", "font7.otf", "font8.otf", "font9.otf"
	};
	/**
	 * All nineteen are zero-length, and each is a separate array object.
	 */
	public static final int[] EMPTY_INTS_1 = new int[0]; // 1
	public static final int[] EMPTY_INTS_2 = new int[0]; // 2
	public static final int[] EMPTY_INTS_3 = new int[0]; // 3
	public static final int[] EMPTY_INTS_4 = new int[0]; // 4
	public static final int[] EMPTY_INTS_5 = new int[0]; // 5
	public static final int[] EMPTY_INTS_6 = new int[0]; // 6
	public static final int[] EMPTY_INTS_7 = new int[0]; // 7
	public static final int[] EMPTY_INTS_8 = new int[0]; // 8
	public static final int[] EMPTY_INTS_9 = new int[0]; // 9
	public static final int[] EMPTY_INTS_10 = new int[0]; // 10
	public static final int[] EMPTY_INTS_11 = new int[0]; // 11
	public static final int[] EMPTY_INTS_12 = new int[0]; // 12
	public static final int[] EMPTY_INTS_13 = new int[0]; // 13
	public static final int[] EMPTY_INTS_14 = new int[0]; // 14
	public static final int[] EMPTY_INTS_15 = new int[0]; // 15
	public static final int[] EMPTY_INTS_16 = new int[0]; // 16
	public static final int[] EMPTY_INTS_17 = new int[0]; // 17
	public static final int[] EMPTY_INTS_18 = new int[0]; // 18
	public static final int[] EMPTY_INTS_19 = new int[0]; // 19

	/**
	 * The trailing numbers are array positions, 0 to 11; callers index by position, so inserting
	 * an entry shifts every later one.
	 */
	public static final String[] ASSET_WALLPAPER_URLS = new String[]{
			"file:///android_asset/lockstyle/slide_0.jpg", // 0
			"file:///android_asset/lockstyle/pattern.jpg", // 1
			"file:///android_asset/lockstyle/digit.jpg", //2
			"file:///android_asset/lockstyle/dpicture.jpg", //3
			"file:///android_asset/lockstyle/ppicture.jpg", //4
			"file:///android_asset/lockstyle/lpicture.jpg", //5
			"file:///android_asset/lockstyle/myname.jpg", //6
			"file:///android_asset/lockstyle/mylover.jpg", //7
			"file:///android_asset/lockstyle/circle_locker.jpg", //8
			"file:///android_asset/lockstyle/puzzle.jpg", //9
			"file:///android_asset/lockstyle/cpattern.jpg", //10
			"file:///android_asset/lockstyle/gpicture.jpg" //11
	};
}
