package com.bribetix.scene.frame.patternphoto.activity;

import android.os.Bundle;

import com.bribetix.scene.frame.grid.R;

/**
 * Shown once the lock settings are saved; its button opens the recommended store page.
 */
public class RecommendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        findViewById(R.id.recommend_open).setOnClickListener(new RecommendClickListener(this));
    }
}
