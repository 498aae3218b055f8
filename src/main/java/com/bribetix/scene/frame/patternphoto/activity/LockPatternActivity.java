/*
 * Builds the pattern-style screen: a LockPatternDemo preview, a ViewPager of eight
 * PatternStyleGridFragment pages under a TabPageIndicator, and an apply button. The preview starts
 * from the PATTERN_STYLE_ID and PATTERN_STYLE_PRESSED_ID preferences and follows each selection.
 * Applying shows a progress dialog, sets pattern mode on the shared LockStyleSettings and runs
 * LockPatternSaveRunnable on a new thread.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.analytics.EventTracker;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.lockstyle.PatternStyleGridFragment;
import com.bribetix.scene.frame.patternphoto.lockstyle.PatternStylePickerActivity;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.AppUtils;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.FragmentNumberPagerAdapter;
import com.bribetix.scene.frame.patternphoto.widget.LockPatternDemo;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;
import com.bribetix.scene.frame.patternphoto.widget.TabPageIndicator;

import java.util.ArrayList;

/**
 * Lets the user pick pattern dot styles by category and apply pattern unlock. Choices from the
 * style grids arrive through onPatternStyleSelected.
 */
public class LockPatternActivity extends PatternStylePickerActivity implements View.OnClickListener {
    /**
     * Holds the eight style-grid fragments in page order; the adapter gets this list together with
     * a drawable array of the same length.
     */
    private final ArrayList patterns = new ArrayList();
    public LockStyleSettings styleManager;
    /**
     * Reassigned later in onCreate to a store built on the application instead of this activity.
     */
    PreferenceStore preferences;
    ScreenConfig patternStore;
    public LockPatternDemo patternPreview;
    private ViewPager viewPager;
    private FragmentNumberPagerAdapter pagerAdapter;
    public int styleId;
    public int pressedStyleId;
    /**
     * Created in the constructor, which runs on the main thread, so it posts to the main looper.
     */
    public Handler handler;
    Dialog progressDialog;

    public LockPatternActivity() {
        handler = new Handler();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any findViewById below, which would return null otherwise.
        this.setContentView(R.layout.activity_lock_pattern_category);

        this.preferences = new PreferenceStore(this);
        this.styleManager = LockStyleSettings.getInstance(this.getApplicationContext());
        this.patternStore = ScreenConfig.getInstance();

        this.patternPreview = (LockPatternDemo)this.findViewById(R.id.pattern);
        this.patternPreview.init(1.0F, this.patternStore.innerGap, "PATTERN_IN_APP");
        // Both ids default to index 6 of the Constants tables. A stored -1 style is reset to
        // those defaults, and only that case pushes the style to the preview here.
        this.styleId = this.preferences.getInt("PATTERN_STYLE_ID", Constants.PATTERN_DOTS_C7[6]);
        this.pressedStyleId = this.preferences.getInt("PATTERN_STYLE_PRESSED_ID", Constants.PATTERN_DOTS_C7_PRESSED[6]);

        if(this.styleId == -1){
            this.styleId = Constants.PATTERN_DOTS_C7[6];
            this.pressedStyleId = Constants.PATTERN_DOTS_C7_PRESSED[6];
            this.patternPreview.setStyle(this.styleId, this.pressedStyleId);
        }

        this.patternPreview.invalidate();
        // Categories are added in the order 5, 4, 6, 7, 3, 2, 1, 0; page 0, category 5, sits at
        // the same index as pattern_animals in the drawable array passed below.
        patterns.add(PatternStyleGridFragment.newInstance(5));
        patterns.add(PatternStyleGridFragment.newInstance(4));
        patterns.add(PatternStyleGridFragment.newInstance(6));
        patterns.add(PatternStyleGridFragment.newInstance(7));
        patterns.add(PatternStyleGridFragment.newInstance(3));
        patterns.add(PatternStyleGridFragment.newInstance(2));
        patterns.add(PatternStyleGridFragment.newInstance(1));
        patterns.add(PatternStyleGridFragment.newInstance(0));


        this.pagerAdapter = new FragmentNumberPagerAdapter(
                this.getSupportFragmentManager(),
                patterns,
                new int[]{R.drawable.pattern_animals, R.drawable.pattern_cartoons,
                        R.drawable.pattern_fluorescent,
                        R.drawable.pattern_colorful, R.drawable.pattern_lovely,
                        R.drawable.pattern_queen,
                        R.drawable.pattern_halloween,
                        R.drawable.pattern_christmas});
        this.viewPager = (ViewPager) this.findViewById(R.id.pager);

        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their grids.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(this.pagerAdapter);
        TabPageIndicator indicator = (TabPageIndicator) this.findViewById(R.id.indicator);
        indicator.setViewPager(this.viewPager, 2);


        this.styleManager = LockStyleSettings.getInstance(this.getApplicationContext());

        this.preferences = new PreferenceStore(LockerApplication.getInstance());
        int[] unlockIcons;
        // The icon array has five entries for English locales and four otherwise, the font
        // selector being the one left out.
        if (AppUtils.isEnglishLocale()) {
            unlockIcons = new int[]{
                    R.drawable.style_password_selector,
                    R.drawable.style_font_selector,
                    R.drawable.style_shape_selector,
                    R.drawable.style_color_selector,
                    R.drawable.style_setting_selector};
        } else {
            unlockIcons = new int[]{
                    R.drawable.style_password_selector,
                    R.drawable.style_shape_selector,
                    R.drawable.style_color_selector,
                    R.drawable.style_setting_selector};
        }


        this.viewPager = (ViewPager) this.findViewById(R.id.pager);
        Button button = (Button) this.findViewById(R.id.button_apply);
        button.setOnClickListener(this);

        EventTracker.getInstance(LockerApplication.getInstance());
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.view_progress, null);
        // A translucent, title-less theme makes the dialog show only the view_progress layout over
        // the screen.
        this.progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        this.progressDialog.setContentView(dialogLayout);
        // Result code 0 is RESULT_CANCELED, returned with the launching intent unless another
        // result is set before finishing.
        this.setResult(0, this.getIntent());
    }

    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.myname: {
                ImageStore.pickGalleryImage(this);
                break;
            }
            case R.id.button_apply: {
                // The dialog is shown before the save thread starts, so it is up while saving
                // runs.
                this.progressDialog.show();
                this.styleManager.passwordMode = 2;
                // Style 1 is the value DismissActivity.launchPasswordScreen routes to
                // LockPatternPasswordActivity; unlockPasswordStyle copies passwordMode after it is
                // set, so it becomes 2.
                this.styleManager.unlockStyle = 1;
                this.styleManager.unlockPasswordStyle = this.styleManager.passwordMode;
                (new Thread(new LockPatternSaveRunnable(this))).start();
            }
        }

    }

    @Override
    public void onPatternStyleSelected(int styleId, int pressedStyleId) {
        this.styleId = styleId;
        this.pressedStyleId = pressedStyleId;
        this.patternPreview.setStyle(this.styleId, this.pressedStyleId);
        this.patternPreview.invalidate();
    }

}
