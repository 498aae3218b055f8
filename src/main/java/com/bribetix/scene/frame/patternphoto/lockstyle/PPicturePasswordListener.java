/*
 * Reacts to a finished picture pattern. In verify mode it checks the drawn cells against the
 * stored gesture key and routes to the next screen; otherwise it hands the cells to the activity's
 * own input handling. Only onPatternDetected does any work.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.activity.PasswordSettingActivity;
import com.bribetix.scene.frame.patternphoto.widget.PicturePatternCallback;
import com.bribetix.scene.frame.patternphoto.widget.PatternResult;

import java.util.List;

class PPicturePasswordListener implements PicturePatternCallback {
    final LockPPicturePasswordActivity activity;

    PPicturePasswordListener(LockPPicturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternDetected(List line) {
        if (this.activity.verifyMode) {
            // checkPattern also returns true when no gesture key is stored or the key cannot be
            // read, so that case takes the match branches.
            if (this.activity.lockPatternUtil.checkPattern(line)) {
                Intent closeLock;
                // Branches are tried in order. Unlock style 0 closes the screen with RESULT_OK.
                // Otherwise app_verify_password (default true) relaunches this activity's own
                // intent for request code 2. Otherwise CLOSE_DIYLOCKER closes the screen with
                // RESULT_OK and clears that flag. Otherwise the password settings screen opens.
                if (this.activity.settings.unlockStyle == 0) {
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                } else if (this.activity.prefs.getBoolean("app_verify_password", true)) {
                    closeLock = this.activity.getIntent();
                    this.activity.startActivityForResult(closeLock, 2);
                    this.activity.prefs.putBoolean("verify_password", false);
                } else if (this.activity.prefs.getBoolean("CLOSE_DIYLOCKER", false)) {
                    closeLock = this.activity.getIntent();
                    this.activity.setResult(Activity.RESULT_OK, closeLock);
                    this.activity.finish();
                    // finish only schedules the close, so preference writes after it still run.
                    this.activity.prefs.putBoolean("CLOSE_DIYLOCKER", false);
                } else {
                    closeLock = new Intent(this.activity, PasswordSettingActivity.class);
                    this.activity.startActivity(closeLock);
                    this.activity.finish();
                    this.activity.prefs.putBoolean("verify_password", false);
                }
            } else {
                // A wrong pattern is shown in the wrong state and cleared 100 ms later through
                // PPicturePatternClearRunnable.
                this.activity.patternView.setDisplayMode(PatternResult.Wrong);
                this.activity.handler.postDelayed(new PPicturePatternClearRunnable(this), 100L);
            }
        } else {
            this.activity.onPatternInput(line);
        }
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternProgress(List line) {
    }
}
