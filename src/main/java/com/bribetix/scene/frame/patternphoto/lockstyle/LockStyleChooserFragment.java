/*
 * Fragment for picking one of three unlock styles: pattern, slide or number. onCreateView inflates
 * three clickable rows and three selection icons, and makes this fragment the click listener of
 * each row. onResume shows only the icon that matches the stored style. onClick logs the choice
 * through the tracker and starts the matching setup screen for a result.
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

public class LockStyleChooserFragment extends android.support.v4.app.Fragment implements View.OnClickListener
{
    /**
     * Shared settings instance; onResume reads unlockPuzzle from it and may write patternSource.
     */
    private LockStyleSettings settings;
    private ImageView digitIcon;
    private ImageView patternIcon;
    private ImageView slideIcon;
    /**
     * Host activity; every setup screen is started through it, so results arrive in its
     * onActivityResult rather than in this fragment.
     */
    private LockPuzzleStyleActivity activity;
    private EventTracker tracker;

    /**
     * Creates a fragment with no arguments; all state is gathered later in onCreate and
     * onCreateView.
     */
    public static LockStyleChooserFragment newInstance()
    {
        return new LockStyleChooserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.activity_myname_password, container, false);
        // These three icons are kept so that onResume() can show only the one matching the stored unlock
        // style.
        this.patternIcon = (ImageView) rootView.findViewById(R.id.unlock_pattern_selected);
        this.slideIcon = (ImageView) rootView.findViewById(R.id.unlock_slide_selected);
        this.digitIcon = (ImageView) rootView.findViewById(R.id.unlock_digit_selected);
        rootView.findViewById(R.id.unlock_pattern).setOnClickListener(this);
        rootView.findViewById(R.id.unlock_slide).setOnClickListener(this);
        rootView.findViewById(R.id.unlock_digit).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.settings = LockStyleSettings.getInstance(getActivity());
        // getActivity() must return a LockPuzzleStyleActivity, otherwise this cast throws
        // ClassCastException.
        this.activity = (LockPuzzleStyleActivity) getActivity();
        // The tracker is obtained from the application instance rather than from the host
        // activity.
        this.tracker = EventTracker.getInstance(LockerApplication.getInstance());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // onResume() reads settings and the icons, so it needs onCreate and onCreateView to have run first. A
        // value of 1 shows the digit icon and 2 the pattern icon; any other value shows the slide
        // icon.
        if (this.settings.unlockPuzzle == 1)
        {
            this.patternIcon.setVisibility(View.GONE);
            this.slideIcon.setVisibility(View.GONE);
            digitIcon.setVisibility(View.VISIBLE);
        }
        else if (this.settings.unlockPuzzle == 2)
        {
            this.patternIcon.setVisibility(View.VISIBLE);
            this.slideIcon.setVisibility(View.GONE);
            this.digitIcon.setVisibility(View.GONE);
            // Each resume with style 2 sets the pattern source on the shared settings object
            // again; style 1 and the other values leave it as it was.
            settings.patternSource = "PATTERN_IN_APP";
        }
        else
        {
            this.patternIcon.setVisibility(View.GONE);
            this.slideIcon.setVisibility(View.VISIBLE);
            this.digitIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Request codes 17, 3 and 4 tell the host which setup screen returned. A click on any
        // other view matches no case and has no effect.
        switch (view.getId())
        {
            case R.id.unlock_pattern:
                tracker.logEvent("APP_UNLOCK", "UNLOCK_STYLE", "PATTERN", null);
                // intent is declared in this case, but its scope is the whole switch block, so the
                // later cases assign it without declaring it again.
                Intent intent = new Intent(this.activity, com.bribetix.scene.frame.patternphoto.activity.LockPatternActivity.class);
                this.activity.startActivityForResult(intent,17);
                break;
            case R.id.unlock_slide:
                tracker.logEvent("APP_UNLOCK", "UNLOCK_STYLE", "FSLIDE", null);
                intent = new Intent(this.activity, LockSlideStyleActivity.class);
                this.activity.startActivityForResult(intent, 3);
                break;
            case R.id.unlock_digit:
                tracker.logEvent("APP_UNLOCK", "UNLOCK_STYLE", "NUMBER", null);
                intent = new Intent(this.activity, com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker.LockNumberStyleActivity.class);
                this.activity.startActivityForResult(intent, 4);
                break;
        }
    }
}
