package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.custom.CropPictureActivity;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.widget.FragmentNumberPagerAdapter;
import com.bribetix.scene.frame.patternphoto.widget.PictureNumberView;
import com.bribetix.scene.frame.patternphoto.widget.TabPageIndicator;

import java.util.ArrayList;

/**
 * The picture styles' screen: a preview of the user's photos over the pages that set digits,
 * border, scale, shape and colour. A picked picture goes to the crop screen (request 16, then 1);
 * apply stores the style and its look, and starts the worker that writes the pictures and finishes.
 * Each screen gives its style id, password style, layout, preview and LockStyleSettings fields.
 */
abstract class PictureStyleHost extends StyleHost implements View.OnClickListener {
    /** The preview of the keypad styles; the pattern style keeps its own (see preview()). */
    PictureNumberView puzzleView;
    /** Set when a photo or the shape changed, so apply renders the pictures again. */
    boolean imageChanged;
    Handler handler = new Handler();
    Dialog progressDialog;
    private final int styleId;
    private final int passwordStyle;
    private final int layoutId;
    /** The file prefix of the photos ("<prefix>_<key>.jpg"). */
    final String filePrefix;

    PictureStyleHost(int styleId, int passwordStyle, int layoutId, String filePrefix) {
        this.styleId = styleId;
        this.passwordStyle = passwordStyle;
        this.layoutId = layoutId;
        this.filePrefix = filePrefix;
    }

    /** Finds and sets up the preview, before its look is shown. */
    abstract void setUpPreview();

    PictureNumberView preview() {
        return puzzleView;
    }

    /** Marks the pictures changed, so apply renders them again. */
    void pictureChanged() {
        imageChanged = true;
    }

    /** Stores the look under the style's keys. */
    abstract void saveLook();

    /** The worker apply starts to write the pictures and finish. */
    abstract Runnable newMaskLoader();

    // The style's LockStyleSettings fields.
    abstract int fontColor();
    abstract void fontColor(int color);
    abstract boolean showDigit();
    abstract void showDigit(boolean show);
    abstract boolean showBorder();
    abstract void showBorder(boolean show);
    abstract boolean showAnimation();
    abstract void showAnimation(boolean show);
    abstract int borderAlpha();
    abstract void borderAlpha(int alpha);
    abstract int shape();
    abstract void shape(int shape);
    abstract float scale();
    abstract void scale(float scale);

    int borderColor() {
        return 0xFFFFFFFF;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        setUpPreview();
        showLook();
        ArrayList pages = new ArrayList();
        pages.add(PictureSettingFragment.newInstance(showDigit(), showBorder(), borderAlpha(), styleId,
                showAnimation(), scale()));
        pages.add(ShapePreviewFragment.newInstance(Constants.PICTURE_SHAPES));
        pages.add(ColorGridFragment.newInstance());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentNumberPagerAdapter(getSupportFragmentManager(), pages, new int[] {
                R.drawable.style_setting_selector, R.drawable.style_shape_selector, R.drawable.style_color_selector }));
        ((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(pager, 0);
        findViewById(R.id.button_apply).setOnClickListener(this);
        // Leaving without applying reports no change.
        setResult(RESULT_CANCELED, getIntent());
        progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog.setContentView(R.layout.view_progress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 16 && data != null) {
            toCropScreen(data);
            startActivityForResult(data, 1);
        } else if (requestCode == 1) {
            pictureChanged();
            preview().refresh();
        }
    }

    /** The picked picture goes on to the crop screen, which saves it as the tapped key's photo. */
    void toCropScreen(Intent data) {
        data.setClass(this, CropPictureActivity.class);
        data.putExtra("UNLOCK_BITMAP_PATH", filePrefix + "_" + prefs.getString("HIT_NUMBER", "0") + ".jpg");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_apply) {
            progressDialog.show();
            lockStyle.unlockStyle = styleId;
            lockStyle.unlockPasswordStyle = passwordStyle;
            saveLook();
            new Thread(newMaskLoader()).start();
        }
    }

    private void showLook() {
        preview().setLook(shape(), fontColor(), showDigit(), showBorder(), borderColor(), borderAlpha(),
                scale());
    }

    /** Picks the shape by its index in Constants.PICTURE_SHAPES. */
    @Override
    public void selectShape(int shape) {
        shape(shape);
        pictureChanged();
        showLook();
    }

    /** Picks the digit (or border) colour by its index in Constants.TEXT_COLOR_IDS. */
    @Override
    public void selectColor(int color) {
        fontColor(getResources().getColor(Constants.TEXT_COLOR_IDS[color]));
        showLook();
    }

    /** The "show digits" switch. */
    @Override public void setShowDigit(boolean checked) { showDigit(checked); showLook(); }
    @Override public void setBorderAlpha(int alpha) { borderAlpha(alpha); showLook(); }
    @Override public void setShowBorder(boolean visible) { showBorder(visible); showLook(); }
    @Override public void setShowAnimation(boolean checked) { showAnimation(checked); }
    @Override public void setScale(float scale) { scale(scale); showLook(); }
}
