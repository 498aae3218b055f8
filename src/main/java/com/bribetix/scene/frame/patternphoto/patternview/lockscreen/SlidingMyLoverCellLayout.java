/*
 * A lock-screen cell that shows two stored photos and an optional caption. Everything is set up
 * from preferences once inflation finishes. setMessageVisible fades the whole photo group out or
 * back in.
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

public class SlidingMyLoverCellLayout extends LockScreenLayout {

    /**
     * Pixel size used as both width and height for each photo request.
     */
    private int iconSize;
    private LinearLayout loverLayout;
    private RecyclingImageView boyImage, girlImage;
    private TextView loverName;
    private File boyFile, girlFile;


    public SlidingMyLoverCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.mylover_size);
        boyFile = new File(ImageStore.getLoverBoyPath(context));
        // The files are created here, but existence is checked only when inflation finishes.
        girlFile = new File(ImageStore.getLoverGirlPath(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after the XML is inflated, so the lookups run here rather than in
        // the constructor.
        initViews();
    }

    private void initViews() {
        loverLayout = (LinearLayout) findViewById(R.id.lover_layout);
        boyImage = (RecyclingImageView) findViewById(R.id.myboy);
        girlImage = (RecyclingImageView) findViewById(R.id.mygirl);
        loverName = (TextView) findViewById(R.id.mylover);
        // The caption appears when the name was changed or an update is reported available.
        // Otherwise it keeps its inflated visibility. Color defaults to white and the text to
        // empty.
        if (prefs.getBoolean("LOVER_NAME_CHANGE", false) || AppUtils.isUpdateAvailable(context, prefs)) {
            loverName.setVisibility(View.VISIBLE);
            loverName.setTextColor(prefs.getInt("MYLOVER_COLOR", context.getResources().getColor(android.R.color.white)));
            loverName.setText(prefs.getString("MYLOVER_TEXT", ""));
        }
        if (AppUtils.isEnglishLocale()) {
            int index = prefs.getInt("MYLOVER_FONT", 0);
            // A non-zero index loads that file of FONT_FILES_FIRST, as the font grid offers it, and
            // 0 restores the default typeface. Outside an English locale the typeface is left as
            // inflated.
            if (index != 0) {
                Typeface tf = Typeface.createFromAsset(LockerApplication.getInstance().getAssets(), Constants.FONT_FILES_FIRST[index]);
                loverName.setTypeface(tf);
            } else {
                loverName.setTypeface(null);
            }
        }
        // Only the photo loading is guarded. A failure there leaves the images unset but keeps the
        // caption settings already applied.
        try {
            // A photo missing on disk leaves that image view as inflated. Each photo is checked on
            // its own, so one can load without the other.
            if (boyFile.exists()) {
                BitmapCache.getInstance(context).loadBitmapInto(ImageStore.getLoverBoyPath(LockerApplication.getInstance()), boyImage, iconSize, iconSize, false);
            }
            if (girlFile.exists()) {
                BitmapCache.getInstance(context).loadBitmapInto(ImageStore.getLoverGirlPath(LockerApplication.getInstance()), girlImage, iconSize, iconSize, false);
            }
        } catch (Exception e) {

        }
    }


    @Override
    void setMessageVisible(boolean show) {
        // The flag refers to messages: showing them fades the lover group out, and hiding them
        // fades it back in.
        if (show) {
            fadeOutView(loverLayout);
        } else {
            fadeInView(loverLayout);
        }
    }
}
