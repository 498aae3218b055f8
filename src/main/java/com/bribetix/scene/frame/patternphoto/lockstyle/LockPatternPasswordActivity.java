package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;

/**
 * Sets or verifies the pattern password. Its views come with the password work.
 */
public class LockPatternPasswordActivity extends BaseActivity {
}
