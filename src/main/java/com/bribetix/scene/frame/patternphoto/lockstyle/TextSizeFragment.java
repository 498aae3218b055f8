/*
 * Fragment with a discrete seek bar that sets the slide screen's text size. onCreate gets the
 * shared settings and the host activity. onCreateView seeds the bar from the stored slide font
 * size, then registers this fragment as its listener, so each later progress change goes straight
 * to the activity's setTextSize.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetix.scene.frame.grid.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TextSizeFragment extends android.support.v4.app.Fragment implements View.OnClickListener,
        DiscreteSeekBar.OnProgressChangeListener
{
    private DiscreteSeekBar seekBar;
    private LockStyleSettings settings;
    private LockSlideStyleActivity activity;

    public static TextSizeFragment newInstance()
    {
        return new TextSizeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.activity_text_size, container, false);
        this.seekBar = (DiscreteSeekBar) rootView.findViewById(R.id.word_size);
        // Progress is 0.6 times the stored size, truncated by the cast: a size of 50 gives 30, and
        // 46 gives 27.
        this.seekBar.setProgress((int) (0.6f * settings.getSlideFontSize()));
        // The listener is set after the seed value, so seeding the bar does not call setTextSize.
        this.seekBar.setOnProgressChangeListener(this);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.settings = LockStyleSettings.getInstance(getActivity());
        this.activity = (LockSlideStyleActivity) getActivity();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser)
    {
        // fromUser is ignored, so changes made from code are passed on as well.
        this.activity.setTextSize(value);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar)
    {
    }

    @Override
    public void onClick(View view)
    {
        //nothing to do
    }
}
