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
 * Puzzle style (9): a shaped photo above a name. Pages pick the name's font and colour, the photo's
 * shape and the unlock sub-type; a tap on the photo picks and crops a new one. Apply writes the
 * shaped photo and returns RESULT_OK; the look is saved at once.
 */
public class LockPuzzleStyleActivity extends StyleHost implements View.OnClickListener {
    Handler handler = new Handler();
    Dialog loadingDialog;
    /** BaseActivity's settings, redeclared so that the tasks of this package reach them. */
    LockStyleSettings lockStyle;
    MaskPhotoView maskView;
    private EditText nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_puzzle_style);
        lockStyle = LockStyleSettings.getInstance(this);
        maskView = (MaskPhotoView) findViewById(R.id.puzzle_iv);
        maskView.setPhotoPath(ImageStore.getFilePath(this, "puzzle.jpg"));
        maskView.setShape(Constants.PICTURE_SHAPES[lockStyle.puzzleShape]);
        maskView.setOnClickListener(this);
        nameText = (EditText) findViewById(R.id.name_text);
        nameText.setText(lockStyle.puzzleText);
        nameText.setTextColor(lockStyle.puzzleColor);
        setTextFont(lockStyle.puzzleFont);
        // added after the text is set, so only the user's edits set PUZZLE_NAME_CHANGE
        nameText.addTextChangedListener(new PuzzleNameWatcher(this));

        ArrayList pages = new ArrayList();
        pages.add(FontListFragment.newInstance());
        pages.add(ShapeGridFragment2.newInstance());
        pages.add(ShapePreviewFragment.newInstance(Constants.PICTURE_SHAPES));
        pages.add(LockStyleChooserFragment.newInstance());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentNumberPagerAdapter(getSupportFragmentManager(), pages,
                new int[]{R.drawable.style_font_selector, R.drawable.style_color_selector,
                        R.drawable.style_shape_selector, R.drawable.style_unlock_selector}));
        ((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(pager, 0);
        findViewById(R.id.button_apply).setOnClickListener(this);
        loadingDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        loadingDialog.setContentView(R.layout.view_progress);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.puzzle_iv:
                ImageStore.handleNumberHit(this);
                break;
            case R.id.button_apply:
                // the sub-type is the password style: 0 none (slide), 1 number, 2 pattern
                loadingDialog.show();
                lockStyle.unlockStyle = 9;
                lockStyle.unlockPasswordStyle = lockStyle.unlockPuzzle;
                lockStyle.puzzleText = nameText.getText().toString();
                prefs.putString("PUZZLE_TEXT", lockStyle.puzzleText);
                prefs.put("PUZZLE_COLOR", lockStyle.puzzleColor);
                prefs.put("PUZZLE_FONT", lockStyle.puzzleFont);
                prefs.put("PUZZLE_SHAP", lockStyle.puzzleShape);
                // Without a password step (same password style as saved) nothing later saves the
                // style (MainActivity.saveStyleSettings), so it is saved here.
                if (lockStyle.unlockPasswordStyle == prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0)) {
                    prefs.put("UNLOCK_STYLE", lockStyle.unlockStyle);
                    prefs.put("UNLOCK_PUZZLE", lockStyle.unlockPuzzle);
                }
                new Thread(new PuzzleSaveTask(this)).start();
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
                // the picked photo goes on to the crop screen, which writes puzzle.jpg
                data.setClass(this, CropPictureActivity.class);
                data.putExtra("UNLOCK_BITMAP_PATH", "puzzle.jpg");
                startActivityForResult(data, 1);
                break;
            case 1:
                maskView.setPhotoPath(ImageStore.getFilePath(this, "puzzle.jpg"));
                break;
            // the sub-type screens of LockStyleChooserFragment: slide 3, number 4, pattern 17
            case 3:
                lockStyle.unlockPuzzle = 0;
                break;
            case 4:
                lockStyle.unlockPuzzle = 1;
                break;
            case 17:
                lockStyle.unlockPuzzle = 2;
                break;
        }
    }

    /** Font grid tap: position 0 is the default face, the others a file of FONT_FILES_SECOND. */
    void setTextFont(int position) {
        lockStyle.puzzleFont = position;
        nameText.setTypeface(position == 0 ? null
                : Typeface.createFromAsset(getAssets(), Constants.FONT_FILES_SECOND[position]));
    }

    /** Shape grid tap: the photo's shape, an index into Constants.PICTURE_SHAPES. */
    @Override
    public void setStyle(int index) {
        lockStyle.puzzleShape = index;
        maskView.setShape(Constants.PICTURE_SHAPES[index]);
    }

    /** Colour grid tap: the name's colour, an index into Constants.TEXT_COLOR_IDS. */
    @Override
    public void setShape(int index) {
        lockStyle.puzzleColor = getResources().getColor(Constants.TEXT_COLOR_IDS[index]);
        nameText.setTextColor(lockStyle.puzzleColor);
    }

    /** This style has no settings page: no border, digits, scale or animation. */
    @Override
    public void setShowBorder(boolean visible) {
    }

    @Override
    public void setBorderAlpha(int progress) {
    }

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
