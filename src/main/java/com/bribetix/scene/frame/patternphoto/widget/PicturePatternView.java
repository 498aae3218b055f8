package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Preview of the picture pattern (style 4): nine pictures, cells "0" to "8" row by row, with the
 * files "ppin_<cell>.jpg" and masks "ppin_mask_<cell>.jpg".
 */
public class PicturePatternView extends PictureNumberView {

    private TextInputListener textListener;

    public PicturePatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keys = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8" };
    }

    public void setOnTextInputListener(TextInputListener listener) {
        this.textListener = listener;
    }

    /**
     * Reloads the cell pictures, so a newly cropped photo shows.
     */
    public void updateNumber() {
        refresh();
    }

    /**
     * Writes the masks createMask rendered.
     */
    public void saveImage() {
        save();
    }

    @Override
    void onKeyTapped(String key) {
        textListener.onTextEntered(key);
    }
}
