/*
 * Handles a completed pattern on the pattern lock screen. In verify mode the drawn cells are
 * checked with LockPatternUtil.checkPattern. A match either closes the screen or opens the
 * verification screen for the configured unlock style, and a miss shows the wrong state and then
 * clears the pattern. Outside verify mode the cells go to the activity's onPatternInput. The
 * start, cleared and progress callbacks do nothing.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.activity.PasswordSettingActivity;
import com.bribetix.scene.frame.patternphoto.support.PasswordStyleUtils;
import com.bribetix.scene.frame.patternphoto.widget.PatternCallback;
import com.bribetix.scene.frame.patternphoto.widget.PatternResult;

import java.util.List;

class PatternPasswordListener implements PatternCallback {
    final LockPatternPasswordActivity activity;

    PatternPasswordListener(LockPatternPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternProgress(List line) {
    }

    @Override
    public void onPatternDetected(List line) {
        if (this.activity.verifyMode) {
            Intent intent;
            // With no stored or readable gesture key, checkPattern returns true, so the match path
            // runs.
            if (this.activity.lockPatternUtil.checkPattern(line)) {
                // Style 0, or a style that PasswordStyleUtils reports as matched, needs no further
                // screen, so the activity returns RESULT_OK and finishes.
                if (this.activity.settings.unlockStyle == 0 || PasswordStyleUtils.isStyleMatched(this.activity.settings.unlockStyle, this.activity.settings.unlockPasswordStyle)) {
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                } else if (this.activity.prefs.getBoolean("app_verify_password", true)) {
                    if (this.activity.settings.unlockStyle == 11) {
                        intent = new Intent(this.activity, LockGPicturePasswordActivity.class);
                        this.activity.startActivityForResult(intent, 2);
                        this.activity.prefs.putBoolean("verify_password", false);
                    } else if (PasswordStyleUtils.isNumberStyle(this.activity.settings.unlockStyle, this.activity.settings.unlockPasswordStyle)) {
                        intent = new Intent(this.activity, LockNumberPasswordActivity.class);
                        this.activity.startActivityForResult(intent, 2);
                        this.activity.prefs.putBoolean("verify_password", false);
                    } else if (this.activity.settings.unlockStyle == 2 || PasswordStyleUtils.isNumberStyle(this.activity.settings.unlockStyle, this.activity.settings.unlockPasswordStyle)) {
                        intent = new Intent(this.activity, LockNumberPasswordActivity.class);
                        this.activity.startActivityForResult(intent, 2);
                        this.activity.prefs.putBoolean("verify_password", false);
                    } else if (this.activity.settings.unlockStyle == 4) {
                        intent = new Intent(this.activity, LockPPicturePasswordActivity.class);
                        this.activity.startActivityForResult(intent, 2);
                        this.activity.prefs.putBoolean("verify_password", false);
                    } else if (PasswordStyleUtils.isPatternStyle(this.activity.settings.unlockStyle, this.activity.settings.unlockPasswordStyle)) {
                        intent = new Intent(this.activity, LockPatternPasswordActivity.class);
                        this.activity.startActivityForResult(intent, 2);
                        this.activity.prefs.putBoolean("verify_password", false);
                    } else {
                        intent = this.activity.getIntent();
                        this.activity.startActivityForResult(intent, 2);
                        this.activity.prefs.putBoolean("verify_password", false);
                    }
                } else if (this.activity.prefs.getBoolean("CLOSE_DIYLOCKER", false)) {
                    intent = this.activity.getIntent();
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.finish();
                    this.activity.prefs.putBoolean("CLOSE_DIYLOCKER", false);
                } else {
                    intent = new Intent(this.activity, PasswordSettingActivity.class);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    this.activity.prefs.putBoolean("verify_password", false);
                }
            } else {
                // The wrong state stays visible for 100 ms before PatternClearRunnable clears it.
                this.activity.patternView.setDisplayMode(PatternResult.Wrong);
                this.activity.handler.postDelayed(new PatternClearRunnable(this), 100L);
            }
            return;
        }
        this.activity.onPatternInput(line);
    }
}
