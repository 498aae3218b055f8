package com.bribetix.scene.frame.patternphoto.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;

import java.util.ArrayList;

/**
 * The unlock-sound screen (an Activity, opened from the settings screen). A tap on the summary
 * loads the system notification sounds with RingLoadTask and lets the user pick one.
 */
public class PersonSettingsFragment extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    Dialog loadingDialog;
    String[] ringTitles;
    int selectedRingIndex;
    int defaultRingIndex;
    String selectedRingTitle;
    CharSequence ringSummary;
    TextView ringSummaryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_settings);
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.screens_ring_loading));
        loadingDialog = progress;
        ringSummary = prefs.getString("SYSTEM_RING_DEFAULT_SUMMARY", getString(R.string.screens_ring_none));
        ringSummaryView = (TextView) findViewById(R.id.ring_summary);
        ringSummaryView.setText(ringSummary);
        ringSummaryView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        new RingLoadTask(this).execute();
    }

    /**
     * Reads the titles of the system notification sounds, in RingtoneManager's order, which is
     * the order SYSTEM_RING_DEFAULT indexes. Runs on RingLoadTask's worker thread.
     */
    void loadRingtones() {
        RingtoneManager manager = new RingtoneManager(this);
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = manager.getCursor();
        ArrayList<String> titles = new ArrayList<String>();
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
        }
        ringTitles = titles.toArray(new String[titles.size()]);
    }

    /**
     * The single-choice list of sounds, opened on the stored choice. OK saves the highlighted
     * sound (RingChoiceListener), Cancel puts the summary back (RingCancelListener).
     */
    void showRingDialog(PersonSettingsFragment fragment) {
        fragment.defaultRingIndex = fragment.prefs.getInt("SYSTEM_RING_DEFAULT", 0);
        fragment.selectedRingIndex = fragment.defaultRingIndex;
        new AlertDialog.Builder(fragment).setTitle(R.string.screens_ring_title)
                .setSingleChoiceItems(fragment.ringTitles, fragment.selectedRingIndex, fragment)
                .setPositiveButton(android.R.string.ok, new RingChoiceListener(fragment))
                .setNegativeButton(android.R.string.cancel, new RingCancelListener(fragment))
                .show();
    }

    /**
     * A sound in the list was tapped: it becomes the highlighted choice, and the summary shows it
     * until OK or Cancel.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        selectedRingIndex = which;
        defaultRingIndex = which;
        ringSummaryView.setText(ringTitles[which]);
    }
}
