/*
 * Unlock-type chooser hosted by LockMyLoverStyleActivity. onCreate binds the shared
 * LockStyleSettings, the host activity and the event tracker, and onCreateView wires three option
 * rows to this fragment's onClick. A click logs an APP_UNLOCK event and starts the matching style
 * screen from the host activity, so the result arrives in that activity's onActivityResult. When
 * the host resumes, this fragment's onResume runs again and the ticks reflect whatever
 * unlockMyLover holds then.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.analytics.EventTracker;

/**
 * Offers pattern, slide or number unlock. Each choice opens its style screen for a result, and the
 * tick marks follow lockStyle.unlockMyLover.
 */
public class LockTypeFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    /**
     * Takes no arguments; all state comes from the host activity and the shared settings in
     * onCreate.
     */
    public static LockTypeFragment newInstance() {
        LockTypeFragment fragment = new LockTypeFragment();
        return fragment;
    }

    private LockStyleSettings lockStyle;
    /**
     * Cast from getActivity() in onCreate, so under any other host onCreate throws
     * ClassCastException.
     */
    private LockMyLoverStyleActivity activity;

    private ImageView patternSelected;
    private ImageView slideSelected;
    private ImageView digitSelected;
    private EventTracker analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.activity_myname_password, container, false);
        patternSelected = (ImageView) rootView.findViewById(R.id.unlock_pattern_selected);
        slideSelected = (ImageView) rootView.findViewById(R.id.unlock_slide_selected);
        digitSelected = (ImageView) rootView.findViewById(R.id.unlock_digit_selected);
        rootView.findViewById(R.id.unlock_pattern).setOnClickListener(this);
        rootView.findViewById(R.id.unlock_slide).setOnClickListener(this);
        rootView.findViewById(R.id.unlock_digit).setOnClickListener(this);
        return rootView;
    }

    /**
     * Runs before onCreateView and onResume, so lockStyle, activity and analytics are set by the
     * time either uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockStyle = LockStyleSettings.getInstance(getActivity());
        activity = (LockMyLoverStyleActivity) getActivity();
        analytics = EventTracker.getInstance(LockerApplication.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ticks are reset from unlockMyLover on every call. A value of 1 marks number, and 2 marks
        // pattern and also forces the pattern source to PATTERN_IN_APP. Any other value marks
        // slide.
        if (lockStyle.unlockMyLover == 1) {
            patternSelected.setVisibility(View.GONE);
            slideSelected.setVisibility(View.GONE);
            digitSelected.setVisibility(View.VISIBLE);
        } else if (lockStyle.unlockMyLover == 2) {
            patternSelected.setVisibility(View.VISIBLE);
            slideSelected.setVisibility(View.GONE);
            digitSelected.setVisibility(View.GONE);
            // Writes the shared in-memory settings, so every other holder of LockStyleSettings
            // sees the new source at once.
            lockStyle.patternSource = "PATTERN_IN_APP";
        } else {
            patternSelected.setVisibility(View.GONE);
            slideSelected.setVisibility(View.VISIBLE);
            digitSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Request codes 17 (pattern), 4 (number) and 3 (slide) return with the result to the host
        // activity, which started the screen. A view id that matches no case does nothing.
        switch (view.getId()) {
        case R.id.unlock_pattern:
            analytics.logEvent("APP_UNLOCK", "UNLOCK_STYLE", "PATTERN", null);
            intent = new Intent(activity, com.bribetix.scene.frame.patternphoto.activity.LockPatternActivity.class);
            activity.startActivityForResult(intent, 17);
            break;
        case R.id.unlock_digit:
            analytics.logEvent("APP_UNLOCK", "UNLOCK_STYLE", "NUMBER", null);
            intent = new Intent(activity, com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker.LockNumberStyleActivity.class);
            activity.startActivityForResult(intent, 4);
            break;
        case R.id.unlock_slide:
            analytics.logEvent("APP_UNLOCK", "UNLOCK_STYLE", "FSLIDE", null);
            intent = new Intent(activity, LockSlideStyleActivity.class);
            activity.startActivityForResult(intent, 3);
            break;
        }
    }
}
