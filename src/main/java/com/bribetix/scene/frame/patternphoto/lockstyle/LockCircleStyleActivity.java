package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.ViewTreeObserver;

import com.bribetix.scene.frame.patternphoto.widget.NumberInputListener;

/**
 * The circle picture style (8): a keypad whose keys show the user's photos. A tap on a key picks and
 * crops its photo ("cnin_<key>.jpg"); the pages set digits, border, scale, shape and digit colour.
 * Apply stores the choice under the CIRCLE_* keys, writes the masks and opens the number password
 * screen when no password is set yet.
 */
public class LockCircleStyleActivity extends NumberPictureStyleActivity {
    public LockCircleStyleActivity() {
        super(8, "cnin", "CIRCLE_");
    }

    @Override
    NumberInputListener newNumberInputListener() {
        return new CircleNumberInputListener(this);
    }

    @Override
    ViewTreeObserver.OnGlobalLayoutListener newLayoutListener() {
        return new CircleLayoutListener(this);
    }

    @Override
    Runnable newMaskLoader() {
        return new CircleMaskLoader(this);
    }

    @Override int fontColor() { return lockStyle.circleFontColor; }
    @Override void fontColor(int color) { lockStyle.circleFontColor = color; }
    @Override boolean showDigit() { return lockStyle.circleShowDigit; }
    @Override void showDigit(boolean show) { lockStyle.circleShowDigit = show; }
    @Override boolean showBorder() { return lockStyle.circleShowBorder; }
    @Override void showBorder(boolean show) { lockStyle.circleShowBorder = show; }
    @Override boolean showAnimation() { return lockStyle.circleShowAnimation; }
    @Override void showAnimation(boolean show) { lockStyle.circleShowAnimation = show; }
    @Override int borderAlpha() { return lockStyle.circleBorderAlpha; }
    @Override void borderAlpha(int alpha) { lockStyle.circleBorderAlpha = alpha; }
    @Override int shape() { return lockStyle.circleShape; }
    @Override void shape(int shape) { lockStyle.circleShape = shape; }
    @Override float scale() { return lockStyle.circleScale; }
    @Override void scale(float scale) { lockStyle.circleScale = scale; }
}
