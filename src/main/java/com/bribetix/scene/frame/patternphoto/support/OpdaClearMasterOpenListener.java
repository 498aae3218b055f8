/*
 * Dialog button handler that dismisses the dialog, passes a fixed package name to
 * ImageStore.openApp, and starts CleanNoticeActivity in a new task with EXTRA_CLEAN set to
 * EXTRA_OPDA_CLEAN.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.activity.CleanNoticeActivity;

final class OpdaClearMasterOpenListener implements View.OnClickListener {

    final Dialog dialog;

    OpdaClearMasterOpenListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ImageStore.openApp(LockerApplication.getInstance(), "cn.com.opda.android.clearmaster");
        Intent intent = new Intent(LockerApplication.getInstance(), CleanNoticeActivity.class);
        intent.putExtra("EXTRA_CLEAN", "EXTRA_OPDA_CLEAN");
        // A new task is required because the start goes through the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LockerApplication.getInstance().startActivity(intent);
    }
}
