/*
 * Opens the ringtone picker. The loading dialog shows on the UI thread, loadRingtones runs in the
 * background, and then the dialog is dismissed and the ring dialog is shown.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.os.AsyncTask;

class RingLoadTask extends AsyncTask<Void, Void, Void> {
    final PersonSettingsFragment fragment;

    RingLoadTask(PersonSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.loadingDialog.show();
    }

    @Override // android.os.AsyncTask
    protected Void doInBackground(Void... params) {
        // Loads only when ringTitles is null or empty. Titles loaded once are reused, so later
        // openings go straight to the dialog.
        if (this.fragment.ringTitles == null || (this.fragment.ringTitles != null && this.fragment.ringTitles.length <= 0)) {
            this.fragment.loadRingtones();
        }
        return null;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Void result) {
        onLoadFinished(result);
    }

    /**
     * Runs on the UI thread through onPostExecute, which is required to dismiss and show dialogs.
     */
    protected void onLoadFinished(Void result) {
        super.onPostExecute(result);
        this.fragment.loadingDialog.dismiss();
        this.fragment.showRingDialog(this.fragment);
    }
}
