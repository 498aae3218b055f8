/*
 * A lock-screen cell that shows a stored puzzle image and an optional caption, configured from
 * preferences once inflation finishes. Unlike the other sliding cells, it fades only the image
 * when messages appear.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.AppUtils;
import com.bribetix.scene.frame.patternphoto.support.BitmapCache;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.RecyclingImageView;

import java.io.File;

public class SlidingPuzzleCellLayout extends LockScreenLayout {
    /**
     * Takes its size from the myname_size dimension, the same value the name cell uses.
     */
    private int puzzleSize;
    private LinearLayout puzzleLayout;
    private RecyclingImageView puzzleImage;
    private TextView puzzleText;
    private File puzzleFile;

    public SlidingPuzzleCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        puzzleSize = context.getResources().getDimensionPixelSize(R.dimen.myname_size);
        puzzleFile = new File(ImageStore.getPuzzlePath(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so the lookups must run here.
        initViews();
    }

    private void initViews() {
        puzzleLayout = (LinearLayout) findViewById(R.id.puzzle_layout);
        puzzleImage = (RecyclingImageView) findViewById(R.id.puzzle_iv);
        puzzleText = (TextView) findViewById(R.id.puzzle_tv);

        try {
            if (puzzleFile.exists()) {
                BitmapCache.getInstance(context).getBitmap(ImageStore.getPuzzlePath(LockerApplication.getInstance()));
                // The image is requested as a puzzleSize square. An exception here is swallowed,
                // and the caption setup below still runs.
                BitmapCache.getInstance(context).loadBitmapInto(ImageStore.getPuzzlePath(LockerApplication.getInstance()), puzzleImage, puzzleSize, puzzleSize, false);
            }
        } catch (Exception e) {

        }

        // The caption appears when the name was changed or an update is reported available, with
        // white and empty text as defaults. Otherwise it keeps its inflated visibility.
        if (prefs.getBoolean("PUZZLE_NAME_CHANGE", false) || AppUtils.isUpdateAvailable(context, prefs)) {
            puzzleText.setVisibility(View.VISIBLE);
            puzzleText.setTextColor(prefs.getInt("PUZZLE_COLOR", context.getResources().getColor(android.R.color.white)));
            puzzleText.setText(prefs.getString("PUZZLE_TEXT", ""));
        }
        if (AppUtils.isEnglishLocale()) {
            int index = prefs.getInt("PUZZLE_FONT", 0);
            if (index != 0) {
                // Puzzle fonts come from FONT_FILES_SECOND, not the FIRST list used by the name
                // and lover cells. Index 0 restores the default typeface.
                Typeface tf = Typeface.createFromAsset(LockerApplication.getInstance().getAssets(), Constants.FONT_FILES_SECOND[index]);
                puzzleText.setTypeface(tf);
            } else {
                puzzleText.setTypeface(null);
            }
        }
    }


    @Override
    void setMessageVisible(boolean show) {
        // Only puzzleImage fades, so the caption stays visible while messages show.
        if (show) {
            fadeOutView(puzzleImage);
        } else {
            fadeInView(puzzleImage);
        }
    }
}
