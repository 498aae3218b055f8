package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.content.Intent;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.custom.CropGridPictureActivity;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.GridPictureView;
import com.bribetix.scene.frame.patternphoto.widget.NumberInputListener;

/**
 * The grid-picture style (11): a keypad of picture tiles. A tap on the keypad picks a picture,
 * which the grid crop screen cuts into the keys' pictures. The pages set digits, border, scale,
 * shape and digit colour. Apply stores the choice under the GRID_* keys, writes the key pictures
 * and opens the grid-picture password screen when no password is set yet.
 */
public class LockGPictureActivity extends PictureStyleHost implements NumberInputListener {
    LockStyleSettings settings;

    public LockGPictureActivity() {
        super(11, 1, R.layout.activity_lock_gpicture_style, null);
    }

    @Override
    void setUpPreview() {
        settings = LockStyleSettings.getInstance(this);
        puzzleView = (GridPictureView) findViewById(R.id.puzzle_view);
        puzzleView.setOnNumberInputListener(this);
        puzzleView.refresh();
    }

    @Override
    public void onNumberHit(String number) {
        ImageStore.pickGalleryImage(this);
    }

    /** The picked picture goes on to the grid crop screen, which saves the keys' pictures. */
    @Override
    void toCropScreen(Intent data) {
        data.setClass(this, CropGridPictureActivity.class);
    }

    @Override
    void saveLook() {
        prefs.put("GRID_FONT_COLOR", settings.gridFontColor);
        prefs.put("GRID_SHOW_DIGIT", settings.gridShowDigit);
        prefs.put("GRIDSTYLE_SHAPE", settings.gridStyleShape);
        prefs.put("GRID_SHOW_BORDER", settings.gridShowBorder);
        prefs.put("GRID_SHOW_ANIMATION", settings.gridShowAnimation);
        prefs.put("GRID_BORDER_ALPH", settings.gridBorderAlpha);
        prefs.put("GRID_PICTURE_SCALE", settings.gridPictureScale);
    }

    @Override
    Runnable newMaskLoader() {
        return new GPictureMaskLoader(this);
    }

    @Override int fontColor() { return settings.gridFontColor; }
    @Override void fontColor(int color) { settings.gridFontColor = color; }
    @Override boolean showDigit() { return settings.gridShowDigit; }
    @Override void showDigit(boolean show) { settings.gridShowDigit = show; }
    @Override boolean showBorder() { return settings.gridShowBorder; }
    @Override void showBorder(boolean show) { settings.gridShowBorder = show; }
    @Override boolean showAnimation() { return settings.gridShowAnimation; }
    @Override void showAnimation(boolean show) { settings.gridShowAnimation = show; }
    @Override int borderAlpha() { return settings.gridBorderAlpha; }
    @Override void borderAlpha(int alpha) { settings.gridBorderAlpha = alpha; }
    @Override int shape() { return settings.gridStyleShape; }
    @Override void shape(int shape) { settings.gridStyleShape = shape; }
    @Override float scale() { return settings.gridPictureScale; }
    @Override void scale(float scale) { settings.gridPictureScale = scale; }
}
