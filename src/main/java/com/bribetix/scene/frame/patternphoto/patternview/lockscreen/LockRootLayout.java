/*
 * Root lock-screen container. At construction it reads the preference store, the style singletons
 * and the saved unlock styles. It always measures itself to the full size its parent allows. It
 * lets every touch pass to its children and never handles one itself. Subclasses can shake a view
 * to signal an error.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

public class LockRootLayout extends RelativeLayout {

    int pastPasswordStyle = 0;
    Context context;
    ScreenConfig screenConfig;
    PreferenceStore prefs;
    LockStyleSettings lockStyle;
    LocalPreferences localPrefs;
    LayoutInflater inflater;
    BaseLockScreenLayout workSpace;
    int unlockStyle;


    public LockRootLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        screenConfig = ScreenConfig.getInstance();
        prefs = new PreferenceStore(LockerApplication.getInstance());
        lockStyle = LockStyleSettings.getInstance(LockerApplication.getInstance());
        localPrefs = new LocalPreferences(context);
        inflater = LayoutInflater.from(context);
        // Both stored styles default to 0 when the preference has never been written.
        pastPasswordStyle = prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0);
        unlockStyle = prefs.getInt("UNLOCK_STYLE", 0);
    }

    public LockRootLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    protected void animateShake(View v) {
        // A null view is ignored, so callers may pass a lookup result unchecked.
        if (v == null)
            return;
        // The offset swings -50, +40, -30, +20, -10 px, returning to 0 between each swing, so each
        // swing is 10 px smaller. Eleven keyframes over 300 ms give ten linear segments of 30 ms
        // each.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationX", -50.0f, 0, 40.0f, 0, -30.0f, 0, 20.0f, 0, -10.0f, 0);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void setWorkSpace(BaseLockScreenLayout workspace) {
        this.workSpace = workspace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, an UNSPECIFIED spec yields 0, while AT_MOST and EXACTLY yield the
        // spec's size. The layout therefore fills the available space instead of wrapping its
        // children.
        int widthSpecSize = getDefaultSize(0, widthMeasureSpec);
        int heightSpecSize = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(widthSpecSize, heightSpecSize);
        // getChildMeasureSpec with a non-negative size returns an EXACTLY spec, so RelativeLayout
        // measures against exactly that size. For example, AT_MOST 1080 becomes EXACTLY 1080.
        super.onMeasure(getChildMeasureSpec(widthMeasureSpec, 0, widthSpecSize), getChildMeasureSpec(heightMeasureSpec, 0, heightSpecSize));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches always reach the child views first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false consumes nothing, so touches that no child handles go on to the parent.
        return false;
    }

}
