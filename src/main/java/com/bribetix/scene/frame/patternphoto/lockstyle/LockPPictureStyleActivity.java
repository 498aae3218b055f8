package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.PictureNumberView;
import com.bribetix.scene.frame.patternphoto.widget.PicturePatternView;

/**
 * The P-picture style (4): a pattern of nine pictures. A tap on a cell picks and crops its photo
 * ("ppin_<cell>.jpg"); the pages set border, scale, shape and border colour. Apply stores the
 * choice under the PPICTURE_* keys, writes the masks and opens the picture pattern screen when no
 * password is set yet.
 */
public class LockPPictureStyleActivity extends PictureStyleHost {
    PicturePatternView picturePattern;
    /** Set when a photo or the shape changed, so apply renders the masks again. */
    boolean forceRedraw;

    public LockPPictureStyleActivity() {
        super(4, 2, R.layout.activity_lock_ppicture_style, "ppin");
    }

    @Override
    void setUpPreview() {
        picturePattern = (PicturePatternView) findViewById(R.id.picture_pattern);
        picturePattern.setup(filePrefix);
        picturePattern.setOnTextInputListener(new PictureStyleInputListener(this));
        picturePattern.getViewTreeObserver().addOnGlobalLayoutListener(new PictureStyleLayoutListener(this));
    }

    /** Its helpers read the preview as picturePattern and the change as forceRedraw. */
    @Override
    PictureNumberView preview() {
        return picturePattern;
    }

    @Override
    void pictureChanged() {
        forceRedraw = true;
    }

    @Override
    void saveLook() {
        prefs.put("PPICTURE_BORDER_ALPH", lockStyle.ppictureBorderAlpha);
        prefs.put("PPICTURE_BORDER_COLOR", lockStyle.ppictureBorderColor);
        prefs.put("PPICTURE_STYLE_SHAPE", lockStyle.ppictureShape);
        prefs.put("PPICTURE_SHOW_BORDER", lockStyle.ppictureShowBorder);
        prefs.put("PPICTURE_SHOW_ANIMATION", lockStyle.ppictureShowAnimation);
        prefs.put("PPICTURE_PICTURE_SCALE", lockStyle.ppictureScale);
    }

    @Override
    Runnable newMaskLoader() {
        return new PictureStyleLoader(this);
    }

    /** The pattern has no digits; their switch is hidden for this style. */
    @Override
    public void setShowDigit(boolean checked) {
    }

    // The colour page sets the border colour; the pattern shows no digits.
    @Override int fontColor() { return lockStyle.ppictureBorderColor; }
    @Override void fontColor(int color) { lockStyle.ppictureBorderColor = color; }
    @Override int borderColor() { return lockStyle.ppictureBorderColor; }
    @Override boolean showDigit() { return false; }
    @Override void showDigit(boolean show) { }
    @Override boolean showBorder() { return lockStyle.ppictureShowBorder; }
    @Override void showBorder(boolean show) { lockStyle.ppictureShowBorder = show; }
    @Override boolean showAnimation() { return lockStyle.ppictureShowAnimation; }
    @Override void showAnimation(boolean show) { lockStyle.ppictureShowAnimation = show; }
    @Override int borderAlpha() { return lockStyle.ppictureBorderAlpha; }
    @Override void borderAlpha(int alpha) { lockStyle.ppictureBorderAlpha = alpha; }
    @Override int shape() { return lockStyle.ppictureShape; }
    @Override void shape(int shape) { lockStyle.ppictureShape = shape; }
    @Override float scale() { return lockStyle.ppictureScale; }
    @Override void scale(float scale) { lockStyle.ppictureScale = scale; }
}
