package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.custom.CropPictureActivity;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.widget.FragmentNumberPagerAdapter;
import com.bribetix.scene.frame.patternphoto.widget.NumberInputListener;
import com.bribetix.scene.frame.patternphoto.widget.PictureNumberView;
import com.bribetix.scene.frame.patternphoto.widget.TabPageIndicator;

import java.util.ArrayList;

/**
 * The picture keypad styles (D-picture, L-picture, circle): a keypad whose keys show the user's
 * photos. A tap on a key picks and crops its photo ("<prefix>_<key>.jpg"); the pages set digits,
 * border, scale, shape and digit colour. Apply stores the choice under the style's keys, writes the
 * masks and opens the number password screen when no password is set yet. Each screen gives its
 * style id, file prefix, key prefix, helpers and its LockStyleSettings fields.
 */
public abstract class NumberPictureStyleActivity extends StyleHost implements View.OnClickListener {
    PictureNumberView puzzleView;
    Handler handler = new Handler();
    /** Set when a photo or the shape changed, so apply renders the masks again. */
    boolean imageChanged;
    Dialog progressDialog;
    private final int styleId;
    private final String filePrefix;
    private final String keyPrefix;

    NumberPictureStyleActivity(int styleId, String filePrefix, String keyPrefix) {
        this.styleId = styleId;
        this.filePrefix = filePrefix;
        this.keyPrefix = keyPrefix;
    }

    abstract NumberInputListener newNumberInputListener();

    abstract ViewTreeObserver.OnGlobalLayoutListener newLayoutListener();

    /** The worker apply starts to write the masks and finish. */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_picture_style);
        puzzleView = (PictureNumberView) findViewById(R.id.puzzle_view);
        puzzleView.setup(filePrefix);
        puzzleView.setOnNumberInputListener(newNumberInputListener());
        puzzleView.getViewTreeObserver().addOnGlobalLayoutListener(newLayoutListener());
        showLook();
        ArrayList pages = new ArrayList();
        pages.add(PictureSettingFragment.newInstance(showDigit(), showBorder(), borderAlpha(), styleId,
                showAnimation(), scale()));
        pages.add(ShapePreviewFragment.newInstance(Constants.PICTURE_SHAPES));
        pages.add(ShapeGridFragment2.newInstance());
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
            // The picked picture goes on to the crop screen, which saves it as the tapped key's photo.
            data.setClass(this, CropPictureActivity.class);
            data.putExtra("UNLOCK_BITMAP_PATH", filePrefix + "_" + prefs.getString("HIT_NUMBER", "0") + ".jpg");
            startActivityForResult(data, 1);
        } else if (requestCode == 1) {
            imageChanged = true;
            puzzleView.refresh();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_apply) {
            progressDialog.show();
            lockStyle.unlockStyle = styleId;
            lockStyle.unlockPasswordStyle = 1;
            prefs.put(keyPrefix + "FONT_COLOR", fontColor());
            prefs.put(keyPrefix + "SHOW_DIGIT", showDigit());
            prefs.put(keyPrefix + "SHOW_BORDER", showBorder());
            prefs.put(keyPrefix + "SHOW_ANIMATION", showAnimation());
            prefs.put(keyPrefix + "BORDER_ALPH", borderAlpha());
            prefs.put(keyPrefix + "STYLE_SHAPE", shape());
            prefs.put(keyPrefix + "PICTURE_SCALE", scale());
            new Thread(newMaskLoader()).start();
        }
    }

    private void showLook() {
        puzzleView.setLook(shape(), fontColor(), showDigit(), showBorder(), 0xFFFFFFFF, borderAlpha(), scale());
    }

    /** Picks the shape by its index in Constants.PICTURE_SHAPES. */
    @Override
    public void setStyle(int shape) {
        shape(shape);
        imageChanged = true;
        showLook();
    }

    /** Picks the digit colour by its index in Constants.TEXT_COLOR_IDS. */
    @Override
    public void setShape(int color) {
        fontColor(getResources().getColor(Constants.TEXT_COLOR_IDS[color]));
        showLook();
    }

    /** The "show digits" switch. */
    @Override
    public void setTranslucentStatusBar(boolean checked) {
        showDigit(checked);
        showLook();
    }

    @Override
    public void setBorderAlpha(int alpha) {
        borderAlpha(alpha);
        showLook();
    }

    @Override
    public void setShowBorder(boolean visible) {
        showBorder(visible);
        showLook();
    }

    @Override
    public void setShowAnimation(boolean checked) {
        showAnimation(checked);
    }

    @Override
    public void setScale(float scale) {
        scale(scale);
        showLook();
    }
}
