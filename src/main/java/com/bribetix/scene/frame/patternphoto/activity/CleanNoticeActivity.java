/*
 * Shows a title-less notice with a button_know view wired to CleanNoticeCloseListener, and makes
 * visible at most one of four sections picked by the EXTRA_CLEAN string extra.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bribetix.scene.frame.grid.R;

public class CleanNoticeActivity extends Activity {
    public CleanNoticeActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clean_notice);
        this.findViewById(R.id.button_know).setOnClickListener(new CleanNoticeCloseListener(this));

        try {
            // A missing extra is null and matches no branch, as equals is called on the literals,
            // so all sections keep their layout visibility; any exception here is swallowed.
            String cleanExtra = this.getIntent().getStringExtra("EXTRA_CLEAN");
            if ("EXTRA_CM_CLEAN".equals(cleanExtra)) {
                this.findViewById(R.id.cm_clean).setVisibility(View.VISIBLE);
            } else if ("EXTRA_OM_CLEAN".equals(cleanExtra)) {
                this.findViewById(R.id.om_clean).setVisibility(View.VISIBLE);
            } else if ("EXTRA_QIHU_CLEAN".equals(cleanExtra)) {
                this.findViewById(R.id.qihu_clean).setVisibility(View.VISIBLE);
            } else if ("EXTRA_OPDA_CLEAN".equals(cleanExtra)) {
                this.findViewById(R.id.opda_clean).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

    }

}
