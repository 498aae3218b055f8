package com.bribetix.scene.frame.patternphoto.activity;

import android.os.Bundle;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.MiuiUtils;

/**
 * Guide to the MIUI permission the lock screen needs. The extra SHOW_TITLE shows or hides the
 * titlebar. MIUI V5 keeps the permission on the app details screen, later versions in the
 * security center's permission editor.
 */
public class SetMIUIActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_miui);
        boolean showTitle = getIntent().getBooleanExtra("SHOW_TITLE", false);
        getTitlebar().setVisibility(showTitle ? View.VISIBLE : View.GONE);
        findViewById(R.id.miui_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (MiuiUtils.isMiuiV5Rom()) {
            MiuiUtils.openAppDetailsSettings(this, getPackageName());
        } else {
            MiuiUtils.openPermissionEditor(this);
        }
    }
}
