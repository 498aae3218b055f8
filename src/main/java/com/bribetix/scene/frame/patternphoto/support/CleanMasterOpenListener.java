/*
 * Click handler for a dialog button. It dismisses the dialog, passes a fixed package name to
 * ImageStore.openApp, then starts CleanNoticeActivity in a new task with EXTRA_CLEAN set to
 * EXTRA_CM_CLEAN.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.activity.CleanNoticeActivity;

final class CleanMasterOpenListener implements View.OnClickListener {

    final Dialog dialog;

    CleanMasterOpenListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ImageStore.openApp(LockerApplication.getInstance(), "com.cleanmaster.mguard");
        Intent intent = new Intent(LockerApplication.getInstance(), CleanNoticeActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_CLEAN", "EXTRA_CM_CLEAN");
        LockerApplication.getInstance().startActivity(intent);
    }
}
