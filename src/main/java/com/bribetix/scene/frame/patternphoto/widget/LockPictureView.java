package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;

/**
 * The picture keypad of the lock screen for styles 3, 5 and 8: the keys of the style's preview
 * with the look its screen stored, and a cancel key. A key reports its text to onKeyPressed when
 * pressed and to onKeyReleased when released.
 */
public class LockPictureView extends PictureNumberView {

    private KeypadListener listener;
    private int passwordDigit = 4;
    private boolean tactile;

    public LockPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keys = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Cancel" };
    }

    /**
     * Loads the pictures of the style (3 D-picture, 5 L-picture, 8 circle) with its stored look.
     * size is the picture's share of a key at scale 1, color the digit colour; tactile gives a
     * light vibration on each press.
     */
    public void setup(int style, float size, float scale, int color, boolean tactile) {
        LockStyleSettings settings = LockStyleSettings.getInstance(getContext());
        this.size = size;
        this.tactile = tactile;
        if (style == 5) {
            setup("lnin");
            setLook(settings.lPictureShape, color, settings.lPictureShowDigit, settings.lPictureShowBorder, 0xFFFFFFFF,
                    settings.lPictureBorderAlpha, scale);
        } else if (style == 8) {
            setup("cnin");
            setLook(settings.circleShape, color, settings.circleShowDigit, settings.circleShowBorder, 0xFFFFFFFF,
                    settings.circleBorderAlpha, scale);
        } else {
            setup("pnin");
            setLook(settings.pictureShape, color, settings.pictureShowDigit, settings.pictureShowBorder, 0xFFFFFFFF,
                    settings.pictureBorderAlpha, scale);
        }
    }

    public void setOnPictureListener(KeypadListener listener) {
        this.listener = listener;
    }

    /** Length of the password the keypad is used for; the host checks an entry of that length. */
    public void setPasswordDigit(int digits) {
        this.passwordDigit = digits;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String key = keyAt(event);
        if (listener == null || TextUtils.isEmpty(key)) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (tactile) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            listener.onKeyPressed(key);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onKeyReleased(key);
        }
        return true;
    }
}
