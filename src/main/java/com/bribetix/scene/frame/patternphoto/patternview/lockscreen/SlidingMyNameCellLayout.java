/*
 * A lock-screen cell that shows the user's stored photo with an optional name caption, configured
 * from preferences once inflation finishes. setMessageVisible fades the photo-and-name group out
 * or back in.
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

public class SlidingMyNameCellLayout extends LockScreenLayout {

    /**
     * Pixel size used as both width and height of the photo request.
     */
    private int nameSize;
    private LinearLayout nameLayout;
    private RecyclingImageView nameImage;
    private TextView nameText;
    private File nameFile;

    public SlidingMyNameCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameSize = context.getResources().getDimensionPixelSize(R.dimen.myname_size);
        // The file is fixed at construction, but it is checked for existence only when inflation
        // finishes.
        nameFile = new File(ImageStore.getMyPhotoPath(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so the lookups must run here.
        initViews();
    }

    private void initViews() {
        nameLayout = (LinearLayout) findViewById(R.id.myphoto_layout);
        nameImage = (RecyclingImageView) findViewById(R.id.myphoto);
        nameText = (TextView) findViewById(R.id.myname);
        // With no saved photo, the image view keeps its inflated content.
        if (nameFile.exists()) {
            BitmapCache.getInstance(context).loadBitmapInto(ImageStore.getMyPhotoPath(LockerApplication.getInstance()), nameImage, nameSize, nameSize, false);
        }
        // The caption appears when the name was changed or an update is reported available, with
        // white and empty text as defaults. Otherwise it keeps its inflated visibility.
        if (prefs.getBoolean("MY_NAME_CHANGE", false) || AppUtils.isUpdateAvailable(context, prefs)) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setTextColor(prefs.getInt("MYNAME_COLOR", context.getResources().getColor(android.R.color.white)));
            nameText.setText(prefs.getString("MYNAME_TEXT", ""));
        }
        // Outside an English locale the font preference is ignored and the inflated typeface
        // stays.
        if (AppUtils.isEnglishLocale()) {
            int index = prefs.getInt("MYNAME_FONT", 0);
            // A non-zero index loads that file of FONT_FILES_FIRST, as the font grid offers it, and
            // 0 clears back to the default typeface.
            if (index != 0) {
                Typeface tf = Typeface.createFromAsset(LockerApplication.getInstance().getAssets(), Constants.FONT_FILES_FIRST[index]);
                nameText.setTypeface(tf);
            } else {
                nameText.setTypeface(null);
            }
        }
    }


    @Override
    void setMessageVisible(boolean show) {
        // Showing messages fades the whole name group out, and hiding them fades it back in.
        if (show) {
            fadeOutView(nameLayout);
        } else {
            fadeInView(nameLayout);
        }
    }
}
