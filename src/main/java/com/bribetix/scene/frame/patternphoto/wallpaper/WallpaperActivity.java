package com.bribetix.scene.frame.patternphoto.wallpaper;

import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;

/**
 * The wallpaper screen. Its pages come with the wallpaper work.
 */
public class WallpaperActivity extends BaseActivity {
}
