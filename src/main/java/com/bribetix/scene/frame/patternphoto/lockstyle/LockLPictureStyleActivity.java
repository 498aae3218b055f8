package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.ViewTreeObserver;

import com.bribetix.scene.frame.patternphoto.widget.NumberInputListener;

/**
 * The L-picture style (5): a keypad whose keys show the user's photos. A tap on a key picks and
 * crops its photo ("lnin_<key>.jpg"); the pages set digits, border, scale, shape and digit colour.
 * Apply stores the choice under the LPICTURE_* keys, writes the masks and opens the number password
 * screen when no password is set yet.
 */
public class LockLPictureStyleActivity extends NumberPictureStyleActivity {
    public LockLPictureStyleActivity() {
        super(5, "lnin", "LPICTURE_");
    }

    @Override
    NumberInputListener newNumberInputListener() {
        return new LPictureNumberInputListener(this);
    }

    @Override
    ViewTreeObserver.OnGlobalLayoutListener newLayoutListener() {
        return new LPictureLayoutListener(this);
    }

    @Override
    Runnable newMaskLoader() {
        return new LPictureMaskLoader(this);
    }

    @Override int fontColor() { return lockStyle.lPictureFontColor; }
    @Override void fontColor(int color) { lockStyle.lPictureFontColor = color; }
    @Override boolean showDigit() { return lockStyle.lPictureShowDigit; }
    @Override void showDigit(boolean show) { lockStyle.lPictureShowDigit = show; }
    @Override boolean showBorder() { return lockStyle.lPictureShowBorder; }
    @Override void showBorder(boolean show) { lockStyle.lPictureShowBorder = show; }
    @Override boolean showAnimation() { return lockStyle.lPictureShowAnimation; }
    @Override void showAnimation(boolean show) { lockStyle.lPictureShowAnimation = show; }
    @Override int borderAlpha() { return lockStyle.lPictureBorderAlpha; }
    @Override void borderAlpha(int alpha) { lockStyle.lPictureBorderAlpha = alpha; }
    @Override int shape() { return lockStyle.lPictureShape; }
    @Override void shape(int shape) { lockStyle.lPictureShape = shape; }
    @Override float scale() { return lockStyle.lPictureScale; }
    @Override void scale(float scale) { lockStyle.lPictureScale = scale; }
}
