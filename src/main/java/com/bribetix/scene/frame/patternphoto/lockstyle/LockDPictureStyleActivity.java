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
 * The D-picture style (3): a keypad whose keys show the user's photos. A tap on a key picks and
 * crops its photo ("pnin_<key>.jpg"); the pages set digits, border, scale, shape and digit colour.
 * Apply stores the choice under the PICTURE_* keys, writes the masks and opens the number password
 * screen when no password is set yet.
 */
public class LockDPictureStyleActivity extends StyleHost implements View.OnClickListener {
    PictureNumberView puzzleView;
    Handler handler = new Handler();
    /** Set when a photo or the shape changed, so apply renders the masks again. */
    boolean imageChanged;
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_picture_style);
        puzzleView = (PictureNumberView) findViewById(R.id.puzzle_view);
        puzzleView.setup("pnin");
        puzzleView.setOnNumberInputListener(new DPictureNumberInputListener(this));
        puzzleView.getViewTreeObserver().addOnGlobalLayoutListener(new DPictureLayoutListener(this));
        showLook();
        ArrayList pages = new ArrayList();
        pages.add(PictureSettingFragment.newInstance(lockStyle.pictureShowDigit, lockStyle.pictureShowBorder,
                lockStyle.pictureBorderAlpha, 3, lockStyle.pictureShowAnimation, lockStyle.pictureScale));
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
            data.putExtra("UNLOCK_BITMAP_PATH", "pnin_" + prefs.getString("HIT_NUMBER", "0") + ".jpg");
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
            lockStyle.unlockStyle = 3;
            lockStyle.unlockPasswordStyle = 1;
            prefs.put("PICTURE_FONT_COLOR", lockStyle.pictureFontColor);
            prefs.put("PICTURE_SHOW_DIGIT", lockStyle.pictureShowDigit);
            prefs.put("PICTURE_SHOW_BORDER", lockStyle.pictureShowBorder);
            prefs.put("PICTURE_SHOW_ANIMATION", lockStyle.pictureShowAnimation);
            prefs.put("PICTURE_BORDER_ALPH", lockStyle.pictureBorderAlpha);
            prefs.put("PICTURE_STYLE_SHAPE", lockStyle.pictureShape);
            prefs.put("PICTURE_PICTURE_SCALE", lockStyle.pictureScale);
            new Thread(new DPictureMaskLoader(this)).start();
        }
    }

    private void showLook() {
        puzzleView.setLook(lockStyle.pictureShape, lockStyle.pictureFontColor, lockStyle.pictureShowDigit,
                lockStyle.pictureShowBorder, 0xFFFFFFFF, lockStyle.pictureBorderAlpha, lockStyle.pictureScale);
    }

    /** Picks the shape by its index in Constants.PICTURE_SHAPES. */
    @Override
    public void setStyle(int shape) {
        lockStyle.pictureShape = shape;
        imageChanged = true;
        showLook();
    }

    /** Picks the digit colour by its index in Constants.TEXT_COLOR_IDS. */
    @Override
    public void setShape(int color) {
        lockStyle.pictureFontColor = getResources().getColor(Constants.TEXT_COLOR_IDS[color]);
        showLook();
    }

    /** The "show digits" switch. */
    @Override
    public void setTranslucentStatusBar(boolean checked) {
        lockStyle.pictureShowDigit = checked;
        showLook();
    }

    @Override
    public void setBorderAlpha(int alpha) {
        lockStyle.pictureBorderAlpha = alpha;
        showLook();
    }

    @Override
    public void setShowBorder(boolean visible) {
        lockStyle.pictureShowBorder = visible;
        showLook();
    }

    @Override
    public void setShowAnimation(boolean checked) {
        lockStyle.pictureShowAnimation = checked;
    }

    @Override
    public void setScale(float scale) {
        lockStyle.pictureScale = scale;
        showLook();
    }
}
