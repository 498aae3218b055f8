/*
 * Shared constants for the locker: broadcast action and extra names that senders and receivers
 * must agree on, a storage folder suffix, and resource tables read by index. An index kept by
 * other code, as DIGIT_SHAPE_RESID is for SHAPE_IDS, selects the entry at that position.
 * Reordering or removing entries therefore changes what saved indexes mean.
 */
package com.bribetix.scene.frame.patternphoto.support;

import com.bribetix.scene.frame.grid.R;

import java.io.File;

public class Constants {
	/**
	 * Starts and ends with the platform separator, so getDiyFolderPath yields the storage root
	 * followed by /diylocker/ on Android.
	 */
	public static final String DIY_FOLDER_SUFFIX = File.separator + "diylocker" + File.separator;
	/**
	 * The same package id that appears in DEFAULT_UPDATE_LINK.
	 */
	public static String GRID_PACKAGE_NAME = "com.bribetix.scene.frame.grid";
	public static final String DEFAULT_UPDATE_LINK = "https://play.google.com/store/apps/details?id=com.bribetix.scene.frame.grid";
	public static String ACTION_SHUFFLE_WALLPAPER_GRID = "ACTION_SHUFFLE_WALLPAPER_GRID";
	public static String ACTION_UNLOCK_GRID = "ACTION_UNLOCK_GRID";
	public static String ACTION_CHANGE_WALLPAPER_GRID = "ACTION_CHANGE_WALLPAPER_GRID";
	public static String ACTION_UNLOCK_APP_GRID = "ACTION_UNLOCK_APP_GRID";
	/**
	 * Intents match on the string value, not the field name; AlarmClockDetector's alarm and
	 * ClockPollTask both send this value.
	 */
	public static String ACTION_CLOCK_RETURN_LOCKER_GRID = "ACTION_CLOCK_RETURN_LOCKER_GRID";
	public static String ACTION_SHOW_APP_MESSAGE_GRID = "ACTION_SHOW_APP_MESSAGE_GRID";
	/**
	 * The value is spelled differently from the field name, so receivers must use this constant
	 * rather than a retyped name.
	 */
	public static String ACTION_MESSAGE_ITEM_CLICK_GRID = "ACTION_MESSAGE_ITEM_CILICK_GRID";
	/**
	 * Also spelled differently from its field name; CameraLauncher.sendOpenCameraBroadcast sends
	 * it with the int extra ACTION_OPEN_CAMERA.
	 */
	public static String ACTION_CLICK_CAMERA_GRID = "ACTION_CILICK_CAMERA_GRID";
	public static String ACTION_PREVIEW_LOCKER_GRID = "ACTION_PREVIEW_LOCKER_GRID";
	/**
	 * Sent by CameraPollTask and by CameraLauncher's pre-21 alarm; stopCameraPolling rebuilds an
	 * intent with this value to cancel that alarm.
	 */
	public static String ACTION_CAMERA_RETURN_LOCKER_GRID = "ACTION_CAMERA_RETURN_LOCKER_GRID";
	public static String ACTION_GOOGLELOGIN_RETURN_LOCKER_GRID = "ACTION_GOOGLELOGIN_RETURN_LOCKER_GRID";
	public static String ACTION_AUDIO_RETURN_LOCKER_GRID = "ACTION_AUDIO_RETURN_LOCKER_GRID";
	public static String ACTION_LOCKSCREEN_AD_GRID = "ACTION_LOCKSCREEN_AD_GRID";
	/**
	 * ConfigFetcher's four-hour alarm carries this value, which is spelled differently from the
	 * field name.
	 */
	public static String ACTION_UPDATE_CONFIGURATION_GRID = "ACTION_UODATE_CONFIGURATION_GRID";
	public static String ACTION_DELETE_APP_MESSAGE_GRID = "ACTION_DELETE_APP_MESSAGE_GRID";
	public static String EXTRA_NOTIFICATION_FROM_GRID = "EXTRA_NOTIFICATION_FROM_GRID";
	public static String EXTRA_NOTIFICATION_GRID = "EXTRA_NOTIFICATION_GRID";
	public static String ACTION_CLEAN_MOBILE_GRID = "ACTION_CLEAN_MOBILE_GRID";
	public static String ACTION_CHANGE_GRID = "ACTION_CHANGE_GRID";
	/**
	 * A single layout, so only index 0 is valid.
	 */
	public static final int[] LAYOUT_IDS = new int[] {
			R.layout.lock_screen_horizontal
	};

	/**
	 * Fifteen colours, with valid indexes 0 to 14.
	 */
	public static final int[] TEXT_COLOR_IDS = new int[] {
			R.color.text_color_0, R.color.text_color_1, R.color.text_color_2, R.color.text_color_3,
			R.color.text_color_4, R.color.text_color_5, R.color.text_color_6, R.color.text_color_7,
			R.color.text_color_8, R.color.text_color_9, R.color.text_color_10, R.color.text_color_11,
			R.color.text_color_12, R.color.text_color_13, R.color.text_color_14
	};

	/**
	 * In both font tables entry 0 is the default face (no file); the others hold the same files in
	 * different orders, so one index picks different files: index 1 is font3.otf here and font1.otf
	 * in FONT_FILES_SECOND.
	 */
	public static final String[] FONT_FILES_FIRST = new String[] {
			"", "font3.otf", "font1.otf", "font2.otf", "font4.otf", "font5.otf", "font6.otf", "font7.otf", "font8.otf", "font9.otf"
	};

	/**
	 * The same ten entries as FONT_FILES_FIRST in file-number order, so any index n above 0 gives
	 * fontn.otf; e.g. 4 gives font4.otf.
	 */
	public static final String[] FONT_FILES_SECOND = new String[] {
			"", "font1.otf", "font2.otf", "font3.otf", "font4.otf", "font5.otf", "font6.otf", "font7.otf", "font8.otf", "font9.otf"
	};
	/**
	 * Pattern-dot tables read by PatternStyleGridFragment, one pair per category: dot drawables and the
	 * pressed dot at the same position. The category 7 pair also gives the default style at index 6.
	 * EMPTY_INTS_17 to 19 are unused.
	 */
	public static final int[] PATTERN_DOTS_C7 = {R.drawable.pattern_dot_c7_0, R.drawable.pattern_dot_c7_1,
			R.drawable.pattern_dot_c7_2, R.drawable.pattern_dot_c7_3, R.drawable.pattern_dot_c7_4,
			R.drawable.pattern_dot_c7_5, R.drawable.pattern_dot_c7_6};
	public static final int[] PATTERN_DOTS_C7_PRESSED = {R.drawable.pattern_dot_c7_0_pressed, R.drawable.pattern_dot_c7_1_pressed,
			R.drawable.pattern_dot_c7_2_pressed, R.drawable.pattern_dot_c7_3_pressed, R.drawable.pattern_dot_c7_4_pressed,
			R.drawable.pattern_dot_c7_5_pressed, R.drawable.pattern_dot_c7_6_pressed};
	/**
	 * Categories 0 to 6 have only index 0, unlike the seven entries of category 7.
	 */
	public static final int[] PATTERN_DOTS_C5 = {R.drawable.pattern_dot_c5};
	public static final int[] PATTERN_DOTS_C5_PRESSED = {R.drawable.pattern_dot_c5_pressed};
	public static final int[] PATTERN_DOTS_C4 = {R.drawable.pattern_dot_c4};
	public static final int[] PATTERN_DOTS_C4_PRESSED = {R.drawable.pattern_dot_c4_pressed};
	public static final int[] PATTERN_DOTS_C6 = {R.drawable.pattern_dot_c6};
	public static final int[] PATTERN_DOTS_C6_PRESSED = {R.drawable.pattern_dot_c6_pressed};
	public static final int[] PATTERN_DOTS_C3 = {R.drawable.pattern_dot_c3};
	public static final int[] PATTERN_DOTS_C3_PRESSED = {R.drawable.pattern_dot_c3_pressed};
	public static final int[] PATTERN_DOTS_C2 = {R.drawable.pattern_dot_c2};
	public static final int[] PATTERN_DOTS_C2_PRESSED = {R.drawable.pattern_dot_c2_pressed};
	public static final int[] PATTERN_DOTS_C1_PRESSED = {R.drawable.pattern_dot_c1_pressed};
	public static final int[] PATTERN_DOTS_C1 = {R.drawable.pattern_dot_c1};
	public static final int[] PATTERN_DOTS_C0_PRESSED = {R.drawable.pattern_dot_c0_pressed};
	public static final int[] PATTERN_DOTS_C0 = {R.drawable.pattern_dot_c0};
	public static final int[] EMPTY_INTS_17 = new int[0]; // 17
	public static final int[] EMPTY_INTS_18 = new int[0]; // 18
	public static final int[] EMPTY_INTS_19 = new int[0]; // 19

	/**
	 * Twelve preview images, with indexes 0 to 11 as marked, each given as an asset URI rather
	 * than a file path.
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

	/**
	 * Key shapes of the number lock, by the index stored as DIGIT_SHAPE_RESID: 0 circle, 1 square,
	 * 2 rounded square.
	 */
	public static final int[] SHAPE_IDS = new int[] {
			R.drawable.digit_shape_circle, R.drawable.digit_shape_square, R.drawable.digit_shape_rounded
	};

	/**
	 * Shapes that cut the pictures of the picture styles, by the index stored as their shape:
	 * 0 square, 1 circle, 2 rounded square.
	 */
	public static final int[] PICTURE_SHAPES = new int[] {
			R.drawable.picture_shape_square, R.drawable.picture_shape_circle, R.drawable.picture_shape_rounded
	};
}
