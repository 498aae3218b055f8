package com.bribetix.scene.frame.patternphoto.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;

/**
 * The settings screen (an Activity, started from the main screen's menu). It holds the status-bar
 * notification switch, the system-lock hint and the rows that open the unlock-sound, right-screen
 * plugin and privacy screens.
 */
public class SettingsFragment extends BaseActivity implements View.OnClickListener {

    static PreferenceStore prefs;
    static CompoundButton statusBarCheckBox;

    Dialog statusBarDialog;
    CompoundButton systemLockCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        prefs = super.prefs;
        statusBarCheckBox = (CompoundButton) findViewById(R.id.status_bar_check);
        statusBarCheckBox.setChecked(prefs.getBoolean("STATUS_BAR_NOTIFY", true));
        statusBarCheckBox.setOnClickListener(this);
        systemLockCheckBox = (CompoundButton) findViewById(R.id.system_lock_check);
        systemLockCheckBox.setOnClickListener(this);
        findViewById(R.id.unlock_ring).setOnClickListener(this);
        findViewById(R.id.right_screen).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.status_bar_check:
            showStatusBarDialog();
            break;
        case R.id.system_lock_check:
            // Ticking asks the user to turn the system lock off; the dialog unticks it again.
            if (systemLockCheckBox.isChecked()) {
                showSystemLockDialog();
            }
            break;
        case R.id.unlock_ring:
            startActivity(new Intent(this, PersonSettingsFragment.class));
            break;
        case R.id.right_screen:
            startActivity(new Intent(this, WidgetSettingsFragment.class));
            break;
        case R.id.privacy:
            startActivity(new Intent(this, PrivacyActivity.class));
            break;
        }
    }

    private void showStatusBarDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_status_bar, null);
        statusBarDialog = new AlertDialog.Builder(this).setTitle(R.string.screens_status_bar_title)
                .setMessage(R.string.screens_status_bar_message).setView(view).create();
        view.findViewById(R.id.status_bar_enable).setOnClickListener(new StatusBarEnableListener(this));
        view.findViewById(R.id.status_bar_disable).setOnClickListener(new StatusBarDisableListener(this));
        statusBarDialog.setOnKeyListener(new SettingsBackKeyListener(this));
        statusBarDialog.setOnCancelListener(new SettingsCancelListener(this));
        statusBarDialog.show();
    }

    private void showSystemLockDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_system_lock, null);
        Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.screens_system_lock_title)
                .setMessage(R.string.screens_system_lock_message).setView(view).create();
        view.findViewById(R.id.system_lock_ok).setOnClickListener(new SettingsDialogClickListener(this, dialog));
        dialog.setOnKeyListener(new SettingsKeyListener(this));
        // Only OK and Back close it, and both untick the checkbox.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The status-bar dialog was closed without a choice: the checkbox shows the stored setting
     * again.
     */
    void onDialogCancelled() {
        statusBarCheckBox.setChecked(prefs.getBoolean("STATUS_BAR_NOTIFY", true));
    }
}
