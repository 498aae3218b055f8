package com.bribetix.scene.frame.patternphoto.activity;

/**
 * The password hub opened after a verification. Its views come with the password work.
 */
public class PasswordSettingActivity extends BaseActivity {
}
