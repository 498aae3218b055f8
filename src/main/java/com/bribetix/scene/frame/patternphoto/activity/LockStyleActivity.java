package com.bribetix.scene.frame.patternphoto.activity;

/**
 * The lock-style catalogue. Its list comes with the lock-style work.
 */
public class LockStyleActivity extends BaseActivity {
}
