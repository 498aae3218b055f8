package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.text.TextUtils;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.NumberInputListener;

class DPictureNumberInputListener implements NumberInputListener
{
    final LockDPictureStyleActivity activity;

    DPictureNumberInputListener(final LockDPictureStyleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNumberHit(String hitNumber)
    {
        // Null or empty hits are ignored. Otherwise the view is refreshed and the number is stored
        // before ImageStore.pickGalleryImage runs.
        if (!TextUtils.isEmpty(hitNumber))
        {
            this.activity.puzzleView.refresh();
            this.activity.prefs.putString("HIT_NUMBER", hitNumber);
            ImageStore.pickGalleryImage(activity);
        }
    }
}
