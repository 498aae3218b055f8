package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

/**
 * The keypad of the grid-picture style (11): each digit key shows its picture. A key reports its
 * value to onKeyPressed when pressed and to onKeyReleased when released: the digit, 10 for
 * the cancel key, 12 for the delete key.
 */
public class LockGridPictureView extends KeypadView {
    /** The picture of each digit, by digit: the key names ImageStore.getPicturePath takes. */
    public static final String[] gridPictures = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /** Key values in reading order, three to a row. */
    public static final int[] gridPictureOrder = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0, 12};

    private GridKeypadListener listener;
    private boolean tactile;

    public LockGridPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the keys: order gives the key values in reading order, pictures the picture name of
     * each digit. Digits are written over the pictures in GRID_FONT_COLOR when GRID_SHOW_DIGIT is
     * on, and on keys without a picture. tactile gives a light vibration on each press.
     */
    public void setup(float scale, String[] pictures, int[] order, boolean tactile) {
        this.tactile = tactile;
        removeAllViews();
        PreferenceStore prefs = new PreferenceStore(getContext());
        boolean showDigit = prefs.getBoolean("GRID_SHOW_DIGIT", true);
        int color = prefs.getInt("GRID_FONT_COLOR", 0xFFFFFFFF);
        for (int i = 0; i < order.length; i++) {
            int value = order[i];
            TextView key = addKey(i, value);
            key.setTextColor(color);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28 * scale);
            if (value == 10) {
                key.setText(R.string.passwords_cancel);
            } else if (value == 12) {
                key.setText(R.string.passwords_key_delete);
            } else {
                Bitmap picture = BitmapFactory.decodeFile(ImageStore.getPicturePath(getContext(), pictures[value]));
                if (picture != null) {
                    key.setBackgroundDrawable(new BitmapDrawable(getResources(), picture));
                }
                if (showDigit || picture == null) {
                    key.setText(String.valueOf(value));
                }
            }
        }
    }

    public void setOnPictureListener(GridKeypadListener listener) {
        this.listener = listener;
    }

    @Override
    void onKeyDown(View key) {
        if (tactile) {
            key.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            listener.onKeyPressed((Integer) key.getTag());
        }
    }

    @Override
    void onKeyUp(View key) {
        if (listener != null) {
            listener.onKeyReleased((Integer) key.getTag());
        }
    }
}
