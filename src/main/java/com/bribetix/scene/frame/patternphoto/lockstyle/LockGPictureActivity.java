package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.custom.CropGridPictureActivity;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.FragmentNumberPagerAdapter;
import com.bribetix.scene.frame.patternphoto.widget.GridPictureView;
import com.bribetix.scene.frame.patternphoto.widget.NumberInputListener;
import com.bribetix.scene.frame.patternphoto.widget.TabPageIndicator;

import java.util.ArrayList;

/**
 * The grid-picture style (11): a keypad of picture tiles. A tap on the keypad picks a picture,
 * which the grid crop screen cuts into the keys' pictures. The pages set digits, border, scale,
 * shape and digit colour. Apply stores the choice under the GRID_* keys, writes the key pictures
 * and opens the grid-picture password screen when no password is set yet.
 */
public class LockGPictureActivity extends StyleHost implements View.OnClickListener, NumberInputListener {
    GridPictureView puzzleView;
    Handler handler = new Handler();
    /** Set when the shape or the picture changed, so apply renders the key pictures again. */
    boolean imageChanged;
    Dialog progressDialog;
    LockStyleSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_gpicture_style);
        settings = LockStyleSettings.getInstance(this);
        puzzleView = (GridPictureView) findViewById(R.id.puzzle_view);
        puzzleView.setOnNumberInputListener(this);
        puzzleView.refresh();
        showLook();
        ArrayList pages = new ArrayList();
        pages.add(PictureSettingFragment.newInstance(settings.gridShowDigit, settings.gridShowBorder,
                settings.gridBorderAlpha, 11, settings.gridShowAnimation, settings.gridPictureScale));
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
    public void onNumberHit(String number) {
        ImageStore.handleNumberHit(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 16 && data != null) {
            // The picked picture goes on to the grid crop screen, which saves the keys' pictures.
            data.setClass(this, CropGridPictureActivity.class);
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
            settings.unlockStyle = 11;
            settings.unlockPasswordStyle = 1;
            prefs.put("GRID_FONT_COLOR", settings.gridFontColor);
            prefs.put("GRID_SHOW_DIGIT", settings.gridShowDigit);
            prefs.put("GRIDSTYLE_SHAPE", settings.gridStyleShape);
            prefs.put("GRID_SHOW_BORDER", settings.gridShowBorder);
            prefs.put("GRID_SHOW_ANIMATION", settings.gridShowAnimation);
            prefs.put("GRID_BORDER_ALPH", settings.gridBorderAlpha);
            prefs.put("GRID_PICTURE_SCALE", settings.gridPictureScale);
            new Thread(new GPictureMaskLoader(this)).start();
        }
    }

    private void showLook() {
        puzzleView.setLook(settings.gridStyleShape, settings.gridFontColor, settings.gridShowDigit,
                settings.gridShowBorder, 0xFFFFFFFF, settings.gridBorderAlpha, settings.gridPictureScale);
    }

    /** Picks the shape by its index in Constants.PICTURE_SHAPES. */
    @Override
    public void setStyle(int shape) {
        settings.gridStyleShape = shape;
        imageChanged = true;
        showLook();
    }

    /** Picks the digit colour by its index in Constants.TEXT_COLOR_IDS. */
    @Override
    public void setShape(int color) {
        settings.gridFontColor = getResources().getColor(Constants.TEXT_COLOR_IDS[color]);
        showLook();
    }

    /** The "show digits" switch. */
    @Override
    public void setTranslucentStatusBar(boolean checked) {
        settings.gridShowDigit = checked;
        showLook();
    }

    @Override
    public void setBorderAlpha(int alpha) {
        settings.gridBorderAlpha = alpha;
        showLook();
    }

    @Override
    public void setShowBorder(boolean visible) {
        settings.gridShowBorder = visible;
        showLook();
    }

    @Override
    public void setShowAnimation(boolean checked) {
        settings.gridShowAnimation = checked;
    }

    @Override
    public void setScale(float scale) {
        settings.gridPictureScale = scale;
        showLook();
    }
}
