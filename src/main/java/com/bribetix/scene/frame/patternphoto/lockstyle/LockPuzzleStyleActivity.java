package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Dialog;
import android.os.Bundle;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.MaskPhotoView;

import java.util.ArrayList;

/**
 * Puzzle style (9): a shaped photo above a name. Pages pick the name's font and colour, the photo's
 * shape and the unlock sub-type; a tap on the photo picks and crops a new one. Apply writes the
 * shaped photo and returns RESULT_OK; the look is saved at once. No settings page, so no border.
 */
public class LockPuzzleStyleActivity extends NamePhotoStyleActivity {
    /** The names PuzzleSaveTask and PuzzleSaveFinishTask read for dialog, settings and selectPasswordView. */
    Dialog loadingDialog;
    LockStyleSettings lockStyle;
    MaskPhotoView maskView;

    public LockPuzzleStyleActivity() {
        super(R.layout.activity_lock_puzzle_style, 9, "UNLOCK_PUZZLE", Constants.FONT_FILES_SECOND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = dialog;
    }

    @Override
    void bindViews() {
        lockStyle = settings;
        maskView = selectPasswordView = (MaskPhotoView) findViewById(R.id.puzzle_iv);
        maskView.setPhotoPath(ImageStore.getFilePath(this, "puzzle.jpg"));
        maskView.setShape(Constants.PICTURE_SHAPES[lockStyle.puzzleShape]);
        maskView.setOnClickListener(this);
        // only the user's edits set PUZZLE_NAME_CHANGE
        showName(lockStyle.puzzleText, lockStyle.puzzleColor, lockStyle.puzzleFont, new PuzzleNameWatcher(this));
    }

    @Override
    ArrayList pages() {
        ArrayList pages = new ArrayList();
        pages.add(PuzzleFontFragment.newInstance());
        pages.add(ColorGridFragment.newInstance());
        pages.add(ShapePreviewFragment.newInstance(Constants.PICTURE_SHAPES));
        pages.add(LockStyleChooserFragment.newInstance());
        return pages;
    }

    @Override
    int[] tabIcons() {
        return new int[]{R.drawable.style_font_selector, R.drawable.style_color_selector,
                R.drawable.style_shape_selector, R.drawable.style_unlock_selector};
    }

    @Override
    void saveLook(String text) {
        lockStyle.puzzleText = text;
        prefs.putString("PUZZLE_TEXT", lockStyle.puzzleText);
        prefs.put("PUZZLE_COLOR", lockStyle.puzzleColor);
        prefs.put("PUZZLE_FONT", lockStyle.puzzleFont);
        prefs.put("PUZZLE_SHAP", lockStyle.puzzleShape);
    }

    @Override
    Runnable saveTask() {
        return new PuzzleSaveTask(this);
    }

    @Override
    int unlockType() {
        return lockStyle.unlockPuzzle;
    }

    /** Result of a sub-type screen of LockStyleChooserFragment. */
    @Override
    void setUnlockType(int type) {
        lockStyle.unlockPuzzle = type;
    }

    @Override
    String photoFile() {
        return "puzzle.jpg";
    }

    /** Font grid tap (TextViewTagClickListener). */
    void setTextFont(int position) {
        selectFont(position);
    }

    @Override
    void setFont(int position) {
        lockStyle.puzzleFont = position;
    }

    @Override
    void setColor(int color) {
        lockStyle.puzzleColor = color;
    }

    /** Shape grid tap: the photo's shape, an index into Constants.PICTURE_SHAPES. */
    @Override
    public void selectShape(int index) {
        lockStyle.puzzleShape = index;
        maskView.setShape(Constants.PICTURE_SHAPES[index]);
    }
}
