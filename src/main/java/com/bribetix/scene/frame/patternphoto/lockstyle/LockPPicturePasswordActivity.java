package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;

/**
 * Sets or verifies the picture-pattern password. Its views come with the password work.
 */
public class LockPPicturePasswordActivity extends BaseActivity {
}
