package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.MaskPhotoView;

import java.util.ArrayList;

/**
 * My-lover style (7): two shaped photos (boy, girl) above a name. Pages pick the name's font and
 * colour, the photos' shape and border, and the unlock sub-type; a tap on a photo picks and crops a
 * new one. Apply saves the look, writes both shaped photos and returns RESULT_OK.
 */
public class LockMyLoverStyleActivity extends NamePhotoStyleActivity {
    MaskPhotoView selectTryView;
    /** Which photo the pick in progress is for: the boy's (true) or the girl's. */
    private boolean boySelected;

    public LockMyLoverStyleActivity() {
        super(R.layout.activity_lock_mylover_style, 7, "UNLOCK_MYLOVER", Constants.FONT_FILES_FIRST);
    }

    @Override
    void bindViews() {
        selectPasswordView = (MaskPhotoView) findViewById(R.id.myboy);
        selectPasswordView.setPhotoPath(ImageStore.getFilePath(this, "myboy.jpg"));
        selectTryView = (MaskPhotoView) findViewById(R.id.mygirl);
        selectTryView.setPhotoPath(ImageStore.getFilePath(this, "mygirl.jpg"));
        selectShape(settings.myLoverBorderShape);
        setShowBorder(settings.myLoverShowBorder);
        selectPasswordView.setOnClickListener(this);
        selectTryView.setOnClickListener(this);
        // only the user's edits set LOVER_NAME_CHANGE
        showName(settings.myLoverText, settings.myLoverColor, settings.myLoverFont, new LoverNameTextWatcher(this));
    }

    @Override
    ArrayList pages() {
        ArrayList pages = new ArrayList();
        pages.add(MyLoverFontFragment.newInstance());
        pages.add(ColorGridFragment.newInstance());
        pages.add(ShapePreviewFragment.newInstance(Constants.PICTURE_SHAPES));
        pages.add(PictureSettingFragment.newInstance(false, settings.myLoverShowBorder,
                settings.myLoverBorderAlpha, 7, false, 1f));
        pages.add(LockTypeFragment.newInstance());
        return pages;
    }

    @Override
    void pickPhoto(View view) {
        boySelected = view.getId() == R.id.myboy;
        super.pickPhoto(view);
    }

    @Override
    void saveLook(String text) {
        settings.myLoverText = text;
        prefs.putString("MYLOVER_TEXT", settings.myLoverText);
        prefs.put("MYLOVER_COLOR", settings.myLoverColor);
        prefs.put("MYLOVER_FONT", settings.myLoverFont);
        prefs.put("MYLOVER_BORDER_SHAP", settings.myLoverBorderShape);
        prefs.put("MYLOVER_SHOW_BORDER", settings.myLoverShowBorder);
        prefs.put("MYLOVER_BORDER_ALPH", settings.myLoverBorderAlpha);
    }

    @Override
    Runnable saveTask() {
        return new LoverMaskSaveTask(this);
    }

    @Override
    int unlockType() {
        return settings.unlockMyLover;
    }

    /** Result of a sub-type screen of LockTypeFragment. */
    @Override
    void setUnlockType(int type) {
        settings.unlockMyLover = type;
    }

    @Override
    String photoFile() {
        return boySelected ? "myboy.jpg" : "mygirl.jpg";
    }

    @Override
    MaskPhotoView photoView() {
        return boySelected ? selectPasswordView : selectTryView;
    }

    @Override
    void setFont(int position) {
        settings.myLoverFont = position;
    }

    @Override
    void setColor(int color) {
        settings.myLoverColor = color;
    }

    /** Shape grid tap: the photos' shape, an index into Constants.PICTURE_SHAPES. */
    @Override
    public void selectShape(int index) {
        settings.myLoverBorderShape = index;
        selectPasswordView.setShape(Constants.PICTURE_SHAPES[index]);
        selectTryView.setShape(Constants.PICTURE_SHAPES[index]);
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
}
