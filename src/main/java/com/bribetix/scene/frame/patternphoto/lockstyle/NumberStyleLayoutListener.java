package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class NumberStyleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LockNumberStyleActivity activity;

    NumberStyleLayoutListener(LockNumberStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.previewHeight = activity.numberView.contentHeight;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.previewLayout.getLayoutParams();
        lp.height = activity.previewHeight;
        activity.previewLayout.setLayoutParams(lp);
        if (Build.VERSION.SDK_INT < 16) {
            activity.numberView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            activity.numberView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
