package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.custom.CropPictureActivity;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.FragmentNumberPagerAdapter;
import com.bribetix.scene.frame.patternphoto.widget.MaskPhotoView;
import com.bribetix.scene.frame.patternphoto.widget.TabPageIndicator;

import java.util.ArrayList;

/**
 * My-lover style (7): two shaped photos (boy, girl) above a name. Pages pick the name's font and
 * colour, the photos' shape and border, and the unlock sub-type; a tap on a photo picks and crops a
 * new one. Apply saves the look, writes both shaped photos and returns RESULT_OK.
 */
public class LockMyLoverStyleActivity extends StyleHost implements View.OnClickListener {
    Handler handler = new Handler();
    Dialog dialog;
    LockStyleSettings settings;
    MaskPhotoView selectPasswordView;
    MaskPhotoView selectTryView;
    private EditText nameText;
    /** Which photo the pick in progress is for: the boy's (true) or the girl's. */
    private boolean boySelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_mylover_style);
        settings = LockStyleSettings.getInstance(this);
        selectPasswordView = (MaskPhotoView) findViewById(R.id.myboy);
        selectPasswordView.setPhotoPath(ImageStore.getFilePath(this, "myboy.jpg"));
        selectTryView = (MaskPhotoView) findViewById(R.id.mygirl);
        selectTryView.setPhotoPath(ImageStore.getFilePath(this, "mygirl.jpg"));
        setStyle(settings.myLoverBorderShape);
        setShowBorder(settings.myLoverShowBorder);
        selectPasswordView.setOnClickListener(this);
        selectTryView.setOnClickListener(this);
        nameText = (EditText) findViewById(R.id.name_text);
        nameText.setText(settings.myLoverText);
        nameText.setTextColor(settings.myLoverColor);
        selectFont(settings.myLoverFont);
        // added after the text is set, so only the user's edits set LOVER_NAME_CHANGE
        nameText.addTextChangedListener(new LoverNameTextWatcher(this));

        ArrayList pages = new ArrayList();
        pages.add(MyLoverFontFragment.newInstance());
        pages.add(ShapeGridFragment2.newInstance());
        pages.add(ShapePreviewFragment.newInstance(Constants.PICTURE_SHAPES));
        pages.add(PictureSettingFragment.newInstance(false, settings.myLoverShowBorder,
                settings.myLoverBorderAlpha, 7, false, 1f));
        pages.add(LockTypeFragment.newInstance());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentNumberPagerAdapter(getSupportFragmentManager(), pages,
                new int[]{R.drawable.style_font_selector, R.drawable.style_color_selector,
                        R.drawable.style_shape_selector, R.drawable.style_setting_selector,
                        R.drawable.style_unlock_selector}));
        ((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(pager, 0);
        findViewById(R.id.button_apply).setOnClickListener(this);
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_progress);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myboy:
            case R.id.mygirl:
                boySelected = view.getId() == R.id.myboy;
                ImageStore.handleNumberHit(this);
                break;
            case R.id.button_apply:
                // the sub-type is the password style: 0 none (slide), 1 number, 2 pattern
                dialog.show();
                settings.unlockStyle = 7;
                settings.unlockPasswordStyle = settings.unlockMyLover;
                settings.myLoverText = nameText.getText().toString();
                prefs.putString("MYLOVER_TEXT", settings.myLoverText);
                prefs.put("MYLOVER_COLOR", settings.myLoverColor);
                prefs.put("MYLOVER_FONT", settings.myLoverFont);
                prefs.put("MYLOVER_BORDER_SHAP", settings.myLoverBorderShape);
                prefs.put("MYLOVER_SHOW_BORDER", settings.myLoverShowBorder);
                prefs.put("MYLOVER_BORDER_ALPH", settings.myLoverBorderAlpha);
                // Without a password step (same password style as saved) nothing later saves the
                // style (MainActivity.saveStyleSettings), so it is saved here.
                if (settings.unlockPasswordStyle == prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0)) {
                    prefs.put("UNLOCK_STYLE", settings.unlockStyle);
                    prefs.put("UNLOCK_MYLOVER", settings.unlockMyLover);
                }
                new Thread(new LoverMaskSaveTask(this)).start();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 16:
                // the picked photo goes on to the crop screen, which writes myboy.jpg or mygirl.jpg
                data.setClass(this, CropPictureActivity.class);
                data.putExtra("UNLOCK_BITMAP_PATH", boySelected ? "myboy.jpg" : "mygirl.jpg");
                startActivityForResult(data, 1);
                break;
            case 1:
                if (boySelected) {
                    selectPasswordView.setPhotoPath(ImageStore.getFilePath(this, "myboy.jpg"));
                } else {
                    selectTryView.setPhotoPath(ImageStore.getFilePath(this, "mygirl.jpg"));
                }
                break;
            // the sub-type screens of LockTypeFragment: slide 3, number 4, pattern 17
            case 3:
                settings.unlockMyLover = 0;
                break;
            case 4:
                settings.unlockMyLover = 1;
                break;
            case 17:
                settings.unlockMyLover = 2;
                break;
        }
    }

    /** Font grid tap: position 0 is the default face, the others a file of FONT_FILES_FIRST. */
    void selectFont(int position) {
        settings.myLoverFont = position;
        nameText.setTypeface(position == 0 ? null
                : Typeface.createFromAsset(getAssets(), Constants.FONT_FILES_FIRST[position]));
    }

    /** Shape grid tap: the photos' shape, an index into Constants.PICTURE_SHAPES. */
    @Override
    public void setStyle(int index) {
        settings.myLoverBorderShape = index;
        selectPasswordView.setShape(Constants.PICTURE_SHAPES[index]);
        selectTryView.setShape(Constants.PICTURE_SHAPES[index]);
    }

    /** Colour grid tap: the name's colour, an index into Constants.TEXT_COLOR_IDS. */
    @Override
    public void setShape(int index) {
        settings.myLoverColor = getResources().getColor(Constants.TEXT_COLOR_IDS[index]);
        nameText.setTextColor(settings.myLoverColor);
    }

    @Override
    public void setShowBorder(boolean visible) {
        settings.myLoverShowBorder = visible;
        selectPasswordView.setBorder(visible, settings.myLoverBorderAlpha);
        selectTryView.setBorder(visible, settings.myLoverBorderAlpha);
    }

    @Override
    public void setBorderAlpha(int progress) {
        settings.myLoverBorderAlpha = progress;
        selectPasswordView.setBorder(settings.myLoverShowBorder, progress);
        selectTryView.setBorder(settings.myLoverShowBorder, progress);
    }

    /** Digits, scale and animation rows are hidden for this style (settings page case 7). */
    @Override
    public void setTranslucentStatusBar(boolean checked) {
    }

    @Override
    public void setScale(float scale) {
    }

    @Override
    public void setShowAnimation(boolean checked) {
    }
}
