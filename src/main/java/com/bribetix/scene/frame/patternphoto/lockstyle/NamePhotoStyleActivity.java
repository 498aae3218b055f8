package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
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
 * Base of the my-name (6), my-lover (7) and puzzle (9) styles: shaped photos above a name. Pages
 * pick the name's font and colour, the photos' shape (and border) and the unlock sub-type; a tap on
 * a photo picks and crops a new one. Apply saves the look, writes the shaped photos on a worker
 * (saveTask) and returns RESULT_OK.
 */
public abstract class NamePhotoStyleActivity extends StyleHost implements View.OnClickListener {
    Handler handler = new Handler();
    Dialog dialog;
    LockStyleSettings settings;
    MaskPhotoView selectPasswordView;
    private EditText nameText;
    private final int layout;
    private final int styleId;
    private final String unlockKey;
    private final String[] fontFiles;

    /**
     * @param unlockKey preference key of the style's unlock sub-type
     * @param fontFiles font files by font-grid position (position 0 is the default face)
     */
    NamePhotoStyleActivity(int layout, int styleId, String unlockKey, String[] fontFiles) {
        this.layout = layout;
        this.styleId = styleId;
        this.unlockKey = unlockKey;
        this.fontFiles = fontFiles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        settings = LockStyleSettings.getInstance(this);
        bindViews();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentNumberPagerAdapter(getSupportFragmentManager(), pages(), tabIcons()));
        ((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(pager, 0);
        findViewById(R.id.button_apply).setOnClickListener(this);
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_progress);
    }

    /** Finds and shows the photos (with a click listener each), then calls showName. */
    abstract void bindViews();

    /** The saved name, its colour and font; the watcher is added after the text is set, so only the user's edits count as a change. */
    void showName(String text, int color, int font, TextWatcher watcher) {
        nameText = (EditText) findViewById(R.id.name_text);
        nameText.setText(text);
        nameText.setTextColor(color);
        selectFont(font);
        nameText.addTextChangedListener(watcher);
    }

    abstract ArrayList pages();

    int[] tabIcons() {
        return new int[]{R.drawable.style_font_selector, R.drawable.style_color_selector,
                R.drawable.style_shape_selector, R.drawable.style_setting_selector,
                R.drawable.style_unlock_selector};
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.button_apply) {
            pickPhoto(view);
            return;
        }
        // the sub-type is the password style: 0 none (slide), 1 number, 2 pattern
        dialog.show();
        settings.unlockStyle = styleId;
        settings.unlockPasswordStyle = unlockType();
        saveLook(nameText.getText().toString());
        // Without a password step (same password style as saved) the style is saved here at once;
        // MainActivity's request-2 step may save it again (saveStyleSettings).
        if (settings.unlockPasswordStyle == prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0)) {
            prefs.put("UNLOCK_STYLE", settings.unlockStyle);
            prefs.put(unlockKey, unlockType());
        }
        new Thread(saveTask()).start();
    }

    /** Photo tap: picks a picture (request 16). */
    void pickPhoto(View view) {
        ImageStore.pickGalleryImage(this);
    }

    /** Stores the name and the look in the settings and the preferences. */
    abstract void saveLook(String text);

    /** Writes the shaped photos, then finishes on the handler. */
    abstract Runnable saveTask();

    abstract int unlockType();

    abstract void setUnlockType(int type);

    /** The file the photo pick in progress is cropped into. */
    abstract String photoFile();

    /** The view the photo pick in progress is for. */
    MaskPhotoView photoView() {
        return selectPasswordView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 16:
                // the picked photo goes on to the crop screen, which writes photoFile()
                data.setClass(this, CropPictureActivity.class);
                data.putExtra("UNLOCK_BITMAP_PATH", photoFile());
                startActivityForResult(data, 1);
                break;
            case 1:
                photoView().setPhotoPath(ImageStore.getFilePath(this, photoFile()));
                break;
            // the sub-type screens of the unlock page: slide 3, number 4, pattern 17
            case 3:
                setUnlockType(0);
                break;
            case 4:
                setUnlockType(1);
                break;
            case 17:
                setUnlockType(2);
                break;
        }
    }

    /** Font grid tap: position 0 is the default face, the others a file of fontFiles. */
    void selectFont(int position) {
        setFont(position);
        nameText.setTypeface(position == 0 ? null
                : Typeface.createFromAsset(getAssets(), fontFiles[position]));
    }

    abstract void setFont(int position);

    /** Colour grid tap: the name's colour, an index into Constants.TEXT_COLOR_IDS. */
    @Override
    public void selectColor(int index) {
        int color = getResources().getColor(Constants.TEXT_COLOR_IDS[index]);
        setColor(color);
        nameText.setTextColor(color);
    }

    abstract void setColor(int color);

    /** Border, digits, scale and animation rows are hidden unless a style overrides them. */
    @Override
    public void setShowBorder(boolean visible) {
    }

    @Override
    public void setBorderAlpha(int progress) {
    }

    @Override
    public void setShowDigit(boolean checked) {
    }

    @Override
    public void setScale(float scale) {
    }

    @Override
    public void setShowAnimation(boolean checked) {
    }
}
