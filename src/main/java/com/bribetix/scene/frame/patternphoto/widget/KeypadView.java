package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A keypad of text keys, three to a row. A key with a tag reports itself to onKeyDown when pressed
 * and to onKeyUp when released.
 */
abstract class KeypadView extends LinearLayout implements View.OnTouchListener {

    private int passwordDigit = 4;

    KeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Adds the next key in reading order, starting a new row every third key. A null tag gives a
     * key that does not react to touches.
     */
    TextView addKey(int index, Object tag) {
        if (index % 3 == 0) {
            addView(new LinearLayout(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        TextView key = new TextView(getContext());
        key.setGravity(Gravity.CENTER);
        if (tag != null) {
            key.setTag(tag);
            key.setOnTouchListener(this);
        }
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        params.setMargins(margin, margin, margin, margin);
        ((LinearLayout) getChildAt(getChildCount() - 1)).addView(key, params);
        return key;
    }

    abstract void onKeyDown(View key);

    abstract void onKeyUp(View key);

    /** Length of the password the keypad is used for; the host checks an entry of that length. */
    public void setPasswordDigit(int digits) {
        this.passwordDigit = digits;
    }

    public int getPasswordDigit() {
        return passwordDigit;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                onKeyDown(view);
                break;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                onKeyUp(view);
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                break;
        }
        return true;
    }
}
