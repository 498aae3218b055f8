package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.MaskPhotoView;

import java.util.ArrayList;

/**
 * My-name style (6): a shaped photo above the name. Pages pick the name's font and colour, the
 * photo's shape and border, and the unlock sub-type; a tap on the photo picks and crops a new one.
 * Apply saves the look, writes the shaped photo and returns RESULT_OK.
 */
public class LockMyNameStyleActivity extends NamePhotoStyleActivity {

    public LockMyNameStyleActivity() {
        super(R.layout.activity_lock_myname_style, 6, "UNLOCK_MYNAME", Constants.FONT_FILES_FIRST);
    }

    @Override
    void bindViews() {
        selectPasswordView = (MaskPhotoView) findViewById(R.id.myname);
        selectPasswordView.setPhotoPath(ImageStore.getFilePath(this, "myphoto.jpg"));
        selectPasswordView.setShape(Constants.PICTURE_SHAPES[settings.myNameShape]);
        selectPasswordView.setBorder(settings.myNameShowBorder, settings.myNameBorderAlpha);
        selectPasswordView.setOnClickListener(this);
        // only the user's edits set MY_NAME_CHANGE
        showName(settings.myNameText, settings.myNameColor, settings.myNameFont, new NameTextWatcher(this));
    }

    @Override
    ArrayList pages() {
        ArrayList pages = new ArrayList();
        pages.add(MyNameFontFragment.newInstance());
        pages.add(ColorGridFragment.newInstance());
        pages.add(ShapePreviewFragment.newInstance(Constants.PICTURE_SHAPES));
        pages.add(PictureSettingFragment.newInstance(false, settings.myNameShowBorder,
                settings.myNameBorderAlpha, 6, false, 1f));
        pages.add(StyleChooserFragment.newInstance());
        return pages;
    }

    @Override
    void saveLook(String text) {
        settings.myNameText = text;
        prefs.putString("MYNAME_TEXT", settings.myNameText);
        prefs.put("MYNAME_COLOR", settings.myNameColor);
        prefs.put("MYNAME_FONT", settings.myNameFont);
        prefs.put("MYNAME_SHAP", settings.myNameShape);
        prefs.put("MYNAME_SHOW_BORDER", settings.myNameShowBorder);
        prefs.put("MYNAME_BORDER_ALPH", settings.myNameBorderAlpha);
    }

    @Override
    Runnable saveTask() {
        return new NameMaskSaveTask(this);
    }

    @Override
    int unlockType() {
        return settings.unlockMyName;
    }

    /** Result of a sub-type screen of StyleChooserFragment. */
    @Override
    void setUnlockType(int type) {
        settings.unlockMyName = type;
    }

    @Override
    String photoFile() {
        return "myphoto.jpg";
    }

    @Override
    void setFont(int position) {
        settings.myNameFont = position;
    }

    @Override
    void setColor(int color) {
        settings.myNameColor = color;
    }

    /** Shape grid tap: the photo's shape, an index into Constants.PICTURE_SHAPES. */
    @Override
    public void selectShape(int index) {
        settings.myNameShape = index;
        selectPasswordView.setShape(Constants.PICTURE_SHAPES[index]);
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
}
