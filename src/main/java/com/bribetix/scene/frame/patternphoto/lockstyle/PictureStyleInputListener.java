/*
 * When non-empty text is entered, refreshes the picture pattern's number, stores the text under
 * HIT_NUMBER and opens the gallery image picker; empty or null text is ignored.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.text.TextUtils;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.TextInputListener;

class PictureStyleInputListener implements TextInputListener {
    final LockPPictureStyleActivity activity;

    PictureStyleInputListener(LockPPictureStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.activity.picturePattern.updateNumber();
            this.activity.prefs.putString("HIT_NUMBER", value);
            ImageStore.pickGalleryImage(this.activity);
        }
    }
}
