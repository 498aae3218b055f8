package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.LockPatternPictureView;

/**
 * Sets or verifies the picture pattern (style 4): the pattern screen over the style's pictures,
 * checked by PPicturePasswordListener. The pattern is saved as gesture.key like any pattern.
 */
public class LockPPicturePasswordActivity extends LockPatternPasswordActivity {

    @Override
    int layoutId() {
        return R.layout.activity_password_ppicture;
    }

    @Override
    void setUpPatternView() {
        PPicturePasswordListener listener = new PPicturePasswordListener(this);
        LockPatternPictureView pictureView = (LockPatternPictureView) patternView;
        pictureView.setup(0.7f, settings.ppictureScale, true);
        pictureView.setOnPatternListener(listener);
        clearTask = new PPicturePatternClearRunnable(listener);
    }
}
