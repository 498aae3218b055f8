/*
 * Leaves the splash screen. It starts MainActivity with SplashActivity.sourceTag passed as the
 * notification extra, then finishes the splash.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.support.Constants;

class SplashNavigateTask implements Runnable {
    final SplashActivity activity;

    SplashNavigateTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity and clears the activities
        // above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Constants.EXTRA_NOTIFICATION_GRID, SplashActivity.sourceTag);
        this.activity.startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        this.activity.finish();
    }
}
