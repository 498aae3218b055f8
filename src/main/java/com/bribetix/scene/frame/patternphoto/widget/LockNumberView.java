/*
 * Builds the keypad once, in the constructor, through addKey: each key's tag is its text, and only
 * digit keys get the saved shape as background. setup restyles every key already built, and the
 * press and release of each key reach the listener through the KeypadView touch handling.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.Constants;

/**
 * The number keypad: keys 1 to 9, 0 and "Cancel", drawn in the chosen digit shape
 * (DIGIT_SHAPE_RESID). A key reports its text (its tag) to onKeyPressed and onKeyReleased.
 */
public class LockNumberView extends KeypadView {
    /**
     * Reading order, three to a row; the empty entry becomes the blank bottom-left key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Cancel"};

    private NumberKeypadListener listener;

    public LockNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A saved index that is missing gives the first shape.
        int shape = Constants.SHAPE_IDS[new PreferenceStore(context).getInt("DIGIT_SHAPE_RESID", 0)];
        for (int i = 0; i < KEYS.length; i++) {
            // A null tag leaves the blank key without a touch listener, so it never reaches
            // onKeyDown or onKeyUp.
            TextView key = addKey(i, KEYS[i].length() > 0 ? KEYS[i] : null);
            // The cancel key shows localized text but still reports "Cancel" from its tag, and it
            // gets no shape background.
            if ("Cancel".equals(KEYS[i])) {
                key.setText(R.string.passwords_cancel);
            } else if (KEYS[i].length() > 0) {
                key.setText(KEYS[i]);
                key.setBackgroundResource(shape);
            }
        }
    }

    /** Digit colour and key text size (scale 1: 28sp). */
    public void setup(int color, float scale) {
        // Walks the row layouts that addKey created, so the blank and cancel keys are restyled
        // too.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView key = (TextView) row.getChildAt(j);
                key.setTextColor(color);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28 * scale);
            }
        }
    }

    public void setOnDigitListener(NumberKeypadListener listener) {
        this.listener = listener;
    }

    @Override
    void onKeyDown(View key) {
        if (listener != null) {
            // Each tag is one of the key Strings set in the constructor.
            listener.onKeyPressed((String) key.getTag());
        }
    }

    @Override
    void onKeyUp(View key) {
        if (listener != null) {
            listener.onKeyReleased((String) key.getTag());
        }
    }
}
