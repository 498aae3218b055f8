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
import com.bribetix.scene.frame.patternphoto.widget.PicturePatternView;
import com.bribetix.scene.frame.patternphoto.widget.TabPageIndicator;

import java.util.ArrayList;

/**
 * The P-picture style (4): a pattern of nine pictures. A tap on a cell picks and crops its photo
 * ("ppin_<cell>.jpg"); the pages set border, scale, shape and border colour. Apply stores the
 * choice under the PPICTURE_* keys, writes the masks and opens the picture pattern screen when no
 * password is set yet.
 */
public class LockPPictureStyleActivity extends StyleHost implements View.OnClickListener {
    PicturePatternView picturePattern;
    Handler handler = new Handler();
    /** Set when a photo or the shape changed, so apply renders the masks again. */
    boolean forceRedraw;
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_ppicture_style);
        picturePattern = (PicturePatternView) findViewById(R.id.picture_pattern);
        picturePattern.setup("ppin");
        picturePattern.setOnTextInputListener(new PictureStyleInputListener(this));
        picturePattern.getViewTreeObserver().addOnGlobalLayoutListener(new PictureStyleLayoutListener(this));
        showLook();
        ArrayList pages = new ArrayList();
        pages.add(PictureSettingFragment.newInstance(false, lockStyle.ppictureShowBorder,
                lockStyle.ppictureBorderAlpha, 4, lockStyle.ppictureShowAnimation, lockStyle.ppictureScale));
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
            // The picked picture goes on to the crop screen, which saves it as the tapped cell's photo.
            data.setClass(this, CropPictureActivity.class);
            data.putExtra("UNLOCK_BITMAP_PATH", "ppin_" + prefs.getString("HIT_NUMBER", "0") + ".jpg");
            startActivityForResult(data, 1);
        } else if (requestCode == 1) {
            forceRedraw = true;
            picturePattern.updateNumber();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_apply) {
            progressDialog.show();
            lockStyle.unlockStyle = 4;
            lockStyle.unlockPasswordStyle = 2;
            prefs.put("PPICTURE_BORDER_ALPH", lockStyle.ppictureBorderAlpha);
            prefs.put("PPICTURE_BORDER_COLOR", lockStyle.ppictureBorderColor);
            prefs.put("PPICTURE_STYLE_SHAPE", lockStyle.ppictureShape);
            prefs.put("PPICTURE_SHOW_BORDER", lockStyle.ppictureShowBorder);
            prefs.put("PPICTURE_SHOW_ANIMATION", lockStyle.ppictureShowAnimation);
            prefs.put("PPICTURE_PICTURE_SCALE", lockStyle.ppictureScale);
            new Thread(new PictureStyleLoader(this)).start();
        }
    }

    private void showLook() {
        picturePattern.setLook(lockStyle.ppictureShape, lockStyle.ppictureBorderColor, false,
                lockStyle.ppictureShowBorder, lockStyle.ppictureBorderColor, lockStyle.ppictureBorderAlpha,
                lockStyle.ppictureScale);
    }

    /** Picks the shape by its index in Constants.PICTURE_SHAPES. */
    @Override
    public void setStyle(int shape) {
        lockStyle.ppictureShape = shape;
        forceRedraw = true;
        showLook();
    }

    /** Picks the border colour by its index in Constants.TEXT_COLOR_IDS. */
    @Override
    public void setShape(int color) {
        lockStyle.ppictureBorderColor = getResources().getColor(Constants.TEXT_COLOR_IDS[color]);
        showLook();
    }

    /** The pattern has no digits; their switch is hidden for this style. */
    @Override
    public void setTranslucentStatusBar(boolean checked) {
    }

    @Override
    public void setBorderAlpha(int alpha) {
        lockStyle.ppictureBorderAlpha = alpha;
        showLook();
    }

    @Override
    public void setShowBorder(boolean visible) {
        lockStyle.ppictureShowBorder = visible;
        showLook();
    }

    @Override
    public void setShowAnimation(boolean checked) {
        lockStyle.ppictureShowAnimation = checked;
    }

    @Override
    public void setScale(float scale) {
        lockStyle.ppictureScale = scale;
        showLook();
    }
}
