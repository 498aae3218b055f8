package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.ViewTreeObserver;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.NumberInputListener;
import com.bribetix.scene.frame.patternphoto.widget.PictureNumberView;

/**
 * The picture keypad styles (D-picture, L-picture, circle): a keypad whose keys show the user's
 * photos. A tap on a key picks and crops its photo ("<prefix>_<key>.jpg"); the pages set digits,
 * border, scale, shape and digit colour. Apply stores the choice under the style's keys, writes the
 * masks and opens the number password screen when no password is set yet. Each screen gives its
 * style id, file prefix, key prefix, helpers and its LockStyleSettings fields.
 */
public abstract class NumberPictureStyleActivity extends PictureStyleHost {
    private final String keyPrefix;

    NumberPictureStyleActivity(int styleId, String filePrefix, String keyPrefix) {
        super(styleId, 1, R.layout.activity_lock_picture_style, filePrefix);
        this.keyPrefix = keyPrefix;
    }

    abstract NumberInputListener newNumberInputListener();

    abstract ViewTreeObserver.OnGlobalLayoutListener newLayoutListener();

    @Override
    void setUpPreview() {
        puzzleView = (PictureNumberView) findViewById(R.id.puzzle_view);
        puzzleView.setup(filePrefix);
        puzzleView.setOnNumberInputListener(newNumberInputListener());
        puzzleView.getViewTreeObserver().addOnGlobalLayoutListener(newLayoutListener());
    }

    @Override
    void saveLook() {
        prefs.put(keyPrefix + "FONT_COLOR", fontColor());
        prefs.put(keyPrefix + "SHOW_DIGIT", showDigit());
        prefs.put(keyPrefix + "SHOW_BORDER", showBorder());
        prefs.put(keyPrefix + "SHOW_ANIMATION", showAnimation());
        prefs.put(keyPrefix + "BORDER_ALPH", borderAlpha());
        prefs.put(keyPrefix + "STYLE_SHAPE", shape());
        prefs.put(keyPrefix + "PICTURE_SCALE", scale());
    }
}
