/*
 * Click handler on RecommendActivity that hands the activity to ImageStore.openRecommendPage. That
 * page is opened whenever the view is clicked.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

class RecommendClickListener implements View.OnClickListener {
    final RecommendActivity activity;

    RecommendClickListener(RecommendActivity recommendactivity) {
        this.activity = recommendactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ImageStore.openRecommendPage(this.activity);
    }
}
