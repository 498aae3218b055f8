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
 * The L-picture style (5): a keypad whose keys show the user's photos. A tap on a key picks and
 * crops its photo ("lnin_<key>.jpg"); the pages set digits, border, scale, shape and digit colour.
 * Apply stores the choice under the LPICTURE_* keys, writes the masks and opens the number password
 * screen when no password is set yet.
 */
public class LockLPictureStyleActivity extends StyleHost implements View.OnClickListener {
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
        puzzleView.setup("lnin");
        puzzleView.setOnNumberInputListener(new LPictureNumberInputListener(this));
        puzzleView.getViewTreeObserver().addOnGlobalLayoutListener(new LPictureLayoutListener(this));
        showLook();
        ArrayList pages = new ArrayList();
        pages.add(PictureSettingFragment.newInstance(lockStyle.lPictureShowDigit, lockStyle.lPictureShowBorder,
                lockStyle.lPictureBorderAlpha, 5, lockStyle.lPictureShowAnimation, lockStyle.lPictureScale));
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
            data.putExtra("UNLOCK_BITMAP_PATH", "lnin_" + prefs.getString("HIT_NUMBER", "0") + ".jpg");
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
            lockStyle.unlockStyle = 5;
            lockStyle.unlockPasswordStyle = 1;
            prefs.put("LPICTURE_FONT_COLOR", lockStyle.lPictureFontColor);
            prefs.put("LPICTURE_SHOW_DIGIT", lockStyle.lPictureShowDigit);
            prefs.put("LPICTURE_SHOW_BORDER", lockStyle.lPictureShowBorder);
            prefs.put("LPICTURE_SHOW_ANIMATION", lockStyle.lPictureShowAnimation);
            prefs.put("LPICTURE_BORDER_ALPH", lockStyle.lPictureBorderAlpha);
            prefs.put("LPICTURE_STYLE_SHAPE", lockStyle.lPictureShape);
            prefs.put("LPICTURE_PICTURE_SCALE", lockStyle.lPictureScale);
            new Thread(new LPictureMaskLoader(this)).start();
        }
    }

    private void showLook() {
        puzzleView.setLook(lockStyle.lPictureShape, lockStyle.lPictureFontColor, lockStyle.lPictureShowDigit,
                lockStyle.lPictureShowBorder, 0xFFFFFFFF, lockStyle.lPictureBorderAlpha, lockStyle.lPictureScale);
    }

    /** Picks the shape by its index in Constants.PICTURE_SHAPES. */
    @Override
    public void setStyle(int shape) {
        lockStyle.lPictureShape = shape;
        imageChanged = true;
        showLook();
    }

    /** Picks the digit colour by its index in Constants.TEXT_COLOR_IDS. */
    @Override
    public void setShape(int color) {
        lockStyle.lPictureFontColor = getResources().getColor(Constants.TEXT_COLOR_IDS[color]);
        showLook();
    }

    /** The "show digits" switch. */
    @Override
    public void setTranslucentStatusBar(boolean checked) {
        lockStyle.lPictureShowDigit = checked;
        showLook();
    }

    @Override
    public void setBorderAlpha(int alpha) {
        lockStyle.lPictureBorderAlpha = alpha;
        showLook();
    }

    @Override
    public void setShowBorder(boolean visible) {
        lockStyle.lPictureShowBorder = visible;
        showLook();
    }

    @Override
    public void setShowAnimation(boolean checked) {
        lockStyle.lPictureShowAnimation = checked;
    }

    @Override
    public void setScale(float scale) {
        lockStyle.lPictureScale = scale;
        showLook();
    }
}
