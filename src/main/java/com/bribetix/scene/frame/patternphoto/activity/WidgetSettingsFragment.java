package com.bribetix.scene.frame.patternphoto.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;

/**
 * The right-screen plugin screen (an Activity, opened from the settings screen): one switch for
 * RIGHT_SCREEN_PREFERENCE, handled by WidgetSwitchListener.
 */
public class WidgetSettingsFragment extends BaseActivity {

    static PreferenceStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_settings);
        preferences = prefs;
        CompoundButton rightScreenSwitch = (CompoundButton) findViewById(R.id.right_screen_switch);
        rightScreenSwitch.setChecked(preferences.getBoolean("RIGHT_SCREEN_PREFERENCE", true));
        rightScreenSwitch.setOnCheckedChangeListener(new WidgetSwitchListener(this));
    }
}
