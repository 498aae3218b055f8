package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.ViewTreeObserver;

import com.bribetix.scene.frame.patternphoto.widget.NumberInputListener;

/**
 * The D-picture style (3): a keypad whose keys show the user's photos. A tap on a key picks and
 * crops its photo ("pnin_<key>.jpg"); the pages set digits, border, scale, shape and digit colour.
 * Apply stores the choice under the PICTURE_* keys, writes the masks and opens the number password
 * screen when no password is set yet.
 */
public class LockDPictureStyleActivity extends NumberPictureStyleActivity {
    public LockDPictureStyleActivity() {
        super(3, "pnin", "PICTURE_");
    }

    @Override
    NumberInputListener newNumberInputListener() {
        return new DPictureNumberInputListener(this);
    }

    @Override
    ViewTreeObserver.OnGlobalLayoutListener newLayoutListener() {
        return new DPictureLayoutListener(this);
    }

    @Override
    Runnable newMaskLoader() {
        return new DPictureMaskLoader(this);
    }

    @Override int fontColor() { return lockStyle.pictureFontColor; }
    @Override void fontColor(int color) { lockStyle.pictureFontColor = color; }
    @Override boolean showDigit() { return lockStyle.pictureShowDigit; }
    @Override void showDigit(boolean show) { lockStyle.pictureShowDigit = show; }
    @Override boolean showBorder() { return lockStyle.pictureShowBorder; }
    @Override void showBorder(boolean show) { lockStyle.pictureShowBorder = show; }
    @Override boolean showAnimation() { return lockStyle.pictureShowAnimation; }
    @Override void showAnimation(boolean show) { lockStyle.pictureShowAnimation = show; }
    @Override int borderAlpha() { return lockStyle.pictureBorderAlpha; }
    @Override void borderAlpha(int alpha) { lockStyle.pictureBorderAlpha = alpha; }
    @Override int shape() { return lockStyle.pictureShape; }
    @Override void shape(int shape) { lockStyle.pictureShape = shape; }
    @Override float scale() { return lockStyle.pictureScale; }
    @Override void scale(float scale) { lockStyle.pictureScale = scale; }
}
