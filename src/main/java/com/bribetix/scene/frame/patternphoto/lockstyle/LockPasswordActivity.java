package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;

/**
 * Base of the password screens. With verify_password the saved password is asked for first;
 * otherwise a new one is entered, confirmed and saved. The extra PASSWORD_SET_TITLE (from the lock
 * screen's recovery) titles the screen "Set a new password".
 */
abstract class LockPasswordActivity extends BaseActivity {
    boolean verifyMode;
    LockPatternUtil lockPatternUtil;
    LockStyleSettings settings;
    Handler handler = new Handler();
    TextView promptView;

    abstract int layoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        setTitle(getIntent().getBooleanExtra("PASSWORD_SET_TITLE", false)
                ? R.string.passwords_title_new : R.string.select_password);
        settings = LockStyleSettings.getInstance(this);
        lockPatternUtil = new LockPatternUtil(this);
        verifyMode = prefs.getBoolean("verify_password", false);
        promptView = (TextView) findViewById(R.id.password_prompt);
    }

    /** The screen opened for the new password (request 2) closes this one with its result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            setResult(resultCode);
            finish();
        }
    }
}
