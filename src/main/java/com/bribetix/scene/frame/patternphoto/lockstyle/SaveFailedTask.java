package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.bribetix.scene.frame.grid.R;

/**
 * Posted by a style's worker when writing its pictures failed: closes the dialog and says so. The
 * screen stays open, so apply can be tried again.
 */
class SaveFailedTask implements Runnable {
    private final Activity activity;
    private final Dialog dialog;

    SaveFailedTask(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
    }
}
