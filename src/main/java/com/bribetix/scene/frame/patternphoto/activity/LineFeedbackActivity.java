/*
 * Shows activity_line_feedback and wires copy_line_id to LineCopyClickListener and enter_line to
 * LineOpenClickListener, each holding this activity.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.os.Bundle;
import android.view.View;

import com.bribetix.scene.frame.grid.R;

public class LineFeedbackActivity extends BaseActivity implements View.OnClickListener{

    public LineFeedbackActivity(){
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_line_feedback);
        // Listeners are attached after setContentView, since findViewById returns null before the
        // layout is set.
        this.findViewById(R.id.copy_line_id).setOnClickListener(new LineCopyClickListener(this));
        this.findViewById(R.id.enter_line).setOnClickListener(new LineOpenClickListener(this));
    }

    public void onClick(View v) {
        v.getId();
    }

}
