package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.Constants;

/**
 * The number keypad: keys 1 to 9, 0 and "Cancel", drawn in the chosen digit shape
 * (DIGIT_SHAPE_RESID). A key reports its text (its tag) to onSuccess when pressed and to onFailure
 * when released.
 */
public class LockNumberView extends LinearLayout implements View.OnTouchListener {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Cancel"};

    private StringCallback listener;
    private int passwordDigit = 4;

    public LockNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int shape = Constants.SHAPE_IDS[new PreferenceStore(context).getInt("DIGIT_SHAPE_RESID", 0)];
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
            TextView key = new TextView(context);
            key.setGravity(Gravity.CENTER);
            if ("Cancel".equals(KEYS[i])) {
                key.setText(R.string.passwords_cancel);
            } else if (KEYS[i].length() > 0) {
                key.setText(KEYS[i]);
                key.setBackgroundResource(shape);
            }
            if (KEYS[i].length() > 0) {
                key.setTag(KEYS[i]);
                key.setOnTouchListener(this);
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(margin, margin, margin, margin);
            row.addView(key, params);
        }
    }

    /** Digit colour and key text size (scale 1: 28sp). */
    public void setup(int color, float scale) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView key = (TextView) row.getChildAt(j);
                key.setTextColor(color);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28 * scale);
            }
        }
    }

    public void setOnDigitListener(StringCallback listener) {
        this.listener = listener;
    }

    /** Length of the password the keypad is used for; the host checks an entry of that length. */
    public void setPasswordDigit(int digits) {
        this.passwordDigit = digits;
    }

    public int getPasswordDigit() {
        return passwordDigit;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        String key = (String) view.getTag();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                if (listener != null) {
                    listener.onSuccess(key);
                }
                break;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                if (listener != null) {
                    listener.onFailure(key);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                break;
        }
        return true;
    }
}
