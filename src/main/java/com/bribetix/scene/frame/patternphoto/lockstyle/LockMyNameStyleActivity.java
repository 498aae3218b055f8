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
 * My-name style (6): a shaped photo above the name. Pages pick the name's font and colour, the
 * photo's shape and border, and the unlock sub-type; a tap on the photo picks and crops a new one.
 * Apply saves the look, writes the shaped photo and returns RESULT_OK.
 */
public class LockMyNameStyleActivity extends StyleHost implements View.OnClickListener {
    Handler handler = new Handler();
    Dialog dialog;
    LockStyleSettings settings;
    MaskPhotoView selectPasswordView;
    private EditText nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_myname_style);
        settings = LockStyleSettings.getInstance(this);
        selectPasswordView = (MaskPhotoView) findViewById(R.id.myname);
        selectPasswordView.setPhotoPath(ImageStore.getFilePath(this, "myphoto.jpg"));
        selectPasswordView.setShape(Constants.PICTURE_SHAPES[settings.myNameShape]);
        selectPasswordView.setBorder(settings.myNameShowBorder, settings.myNameBorderAlpha);
        selectPasswordView.setOnClickListener(this);
        nameText = (EditText) findViewById(R.id.name_text);
        nameText.setText(settings.myNameText);
        nameText.setTextColor(settings.myNameColor);
        selectFont(settings.lockTheme);
        // added after the text is set, so only the user's edits set MY_NAME_CHANGE
        nameText.addTextChangedListener(new NameTextWatcher(this));

        ArrayList pages = new ArrayList();
        pages.add(MyNameFontFragment.newInstance());
        pages.add(ShapeGridFragment2.newInstance());
        pages.add(ShapePreviewFragment.newInstance(Constants.PICTURE_SHAPES));
        pages.add(PictureSettingFragment.newInstance(false, settings.myNameShowBorder,
                settings.myNameBorderAlpha, 6, false, 1f));
        pages.add(StyleChooserFragment.newInstance());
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
            case R.id.myname:
                ImageStore.handleNumberHit(this);
                break;
            case R.id.button_apply:
                // the sub-type is the password style: 0 none (slide), 1 number, 2 pattern
                dialog.show();
                settings.unlockStyle = 6;
                settings.unlockPasswordStyle = settings.unlockMyName;
                settings.myNameText = nameText.getText().toString();
                prefs.putString("MYNAME_TEXT", settings.myNameText);
                prefs.put("MYNAME_COLOR", settings.myNameColor);
                prefs.put("MYNAME_FONT", settings.lockTheme);
                prefs.put("MYNAME_SHAP", settings.myNameShape);
                prefs.put("MYNAME_SHOW_BORDER", settings.myNameShowBorder);
                prefs.put("MYNAME_BORDER_ALPH", settings.myNameBorderAlpha);
                // Without a password step (same password style as saved) nothing later saves the
                // style (MainActivity.saveStyleSettings), so it is saved here.
                if (settings.unlockPasswordStyle == prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0)) {
                    prefs.put("UNLOCK_STYLE", settings.unlockStyle);
                    prefs.put("UNLOCK_MYNAME", settings.unlockMyName);
                }
                new Thread(new NameMaskSaveTask(this)).start();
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
                // the picked photo goes on to the crop screen, which writes myphoto.jpg
                data.setClass(this, CropPictureActivity.class);
                data.putExtra("UNLOCK_BITMAP_PATH", "myphoto.jpg");
                startActivityForResult(data, 1);
                break;
            case 1:
                selectPasswordView.setPhotoPath(ImageStore.getFilePath(this, "myphoto.jpg"));
                break;
            // the sub-type screens of StyleChooserFragment: slide 3, number 4, pattern 17
            case 3:
                settings.unlockMyName = 0;
                break;
            case 4:
                settings.unlockMyName = 1;
                break;
            case 17:
                settings.unlockMyName = 2;
                break;
        }
    }

    /** Font grid tap: position 0 is the default face, the others a file of FONT_FILES_FIRST. */
    void selectFont(int position) {
        settings.lockTheme = position;
        nameText.setTypeface(position == 0 ? null
                : Typeface.createFromAsset(getAssets(), Constants.FONT_FILES_FIRST[position]));
    }

    /** Shape grid tap: the photo's shape, an index into Constants.PICTURE_SHAPES. */
    @Override
    public void setStyle(int index) {
        settings.myNameShape = index;
        selectPasswordView.setShape(Constants.PICTURE_SHAPES[index]);
    }

    /** Colour grid tap: the name's colour, an index into Constants.TEXT_COLOR_IDS. */
    @Override
    public void setShape(int index) {
        settings.myNameColor = getResources().getColor(Constants.TEXT_COLOR_IDS[index]);
        nameText.setTextColor(settings.myNameColor);
    }

    @Override
    public void setShowBorder(boolean visible) {
        settings.myNameShowBorder = visible;
        selectPasswordView.setBorder(visible, settings.myNameBorderAlpha);
    }

    @Override
    public void setBorderAlpha(int progress) {
        settings.myNameBorderAlpha = progress;
        selectPasswordView.setBorder(settings.myNameShowBorder, progress);
    }

    /** Digits, scale and animation rows are hidden for this style (settings page case 6). */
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
