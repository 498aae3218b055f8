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
 * The circle picture style (8): a keypad whose keys show the user's photos. A tap on a key picks and
 * crops its photo ("cnin_<key>.jpg"); the pages set digits, border, scale, shape and digit colour.
 * Apply stores the choice under the CIRCLE_* keys, writes the masks and opens the number password
 * screen when no password is set yet.
 */
public class LockCircleStyleActivity extends StyleHost implements View.OnClickListener {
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
        puzzleView.setup("cnin");
        puzzleView.setOnNumberInputListener(new CircleNumberInputListener(this));
        puzzleView.getViewTreeObserver().addOnGlobalLayoutListener(new CircleLayoutListener(this));
        showLook();
        ArrayList pages = new ArrayList();
        pages.add(PictureSettingFragment.newInstance(lockStyle.circleShowDigit, lockStyle.circleShowBorder,
                lockStyle.circleBorderAlpha, 8, lockStyle.circleShowAnimation, lockStyle.circleScale));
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
            data.putExtra("UNLOCK_BITMAP_PATH", "cnin_" + prefs.getString("HIT_NUMBER", "0") + ".jpg");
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
            lockStyle.unlockStyle = 8;
            lockStyle.unlockPasswordStyle = 1;
            prefs.put("CIRCLE_FONT_COLOR", lockStyle.circleFontColor);
            prefs.put("CIRCLE_SHOW_DIGIT", lockStyle.circleShowDigit);
            prefs.put("CIRCLE_SHOW_BORDER", lockStyle.circleShowBorder);
            prefs.put("CIRCLE_SHOW_ANIMATION", lockStyle.circleShowAnimation);
            prefs.put("CIRCLE_BORDER_ALPH", lockStyle.circleBorderAlpha);
            prefs.put("CIRCLE_STYLE_SHAPE", lockStyle.circleShape);
            prefs.put("CIRCLE_PICTURE_SCALE", lockStyle.circleScale);
            new Thread(new CircleMaskLoader(this)).start();
        }
    }

    private void showLook() {
        puzzleView.setLook(lockStyle.circleShape, lockStyle.circleFontColor, lockStyle.circleShowDigit,
                lockStyle.circleShowBorder, 0xFFFFFFFF, lockStyle.circleBorderAlpha, lockStyle.circleScale);
    }

    /** Picks the shape by its index in Constants.PICTURE_SHAPES. */
    @Override
    public void setStyle(int shape) {
        lockStyle.circleShape = shape;
        imageChanged = true;
        showLook();
    }

    /** Picks the digit colour by its index in Constants.TEXT_COLOR_IDS. */
    @Override
    public void setShape(int color) {
        lockStyle.circleFontColor = getResources().getColor(Constants.TEXT_COLOR_IDS[color]);
        showLook();
    }

    /** The "show digits" switch. */
    @Override
    public void setTranslucentStatusBar(boolean checked) {
        lockStyle.circleShowDigit = checked;
        showLook();
    }

    @Override
    public void setBorderAlpha(int alpha) {
        lockStyle.circleBorderAlpha = alpha;
        showLook();
    }

    @Override
    public void setShowBorder(boolean visible) {
        lockStyle.circleShowBorder = visible;
        showLook();
    }

    @Override
    public void setShowAnimation(boolean checked) {
        lockStyle.circleShowAnimation = checked;
    }

    @Override
    public void setScale(float scale) {
        lockStyle.circleScale = scale;
        showLook();
    }
}
