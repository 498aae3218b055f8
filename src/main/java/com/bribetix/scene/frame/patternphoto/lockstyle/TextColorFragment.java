/*
 * Fragment that shows the text color grid for the slide style screen. onCreate keeps the host
 * activity and an inflater. onCreateView then gives the GridView a TextColorAdapter, which reaches
 * both of them through these package-visible fields.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bribetix.scene.frame.grid.R;

public class TextColorFragment extends android.support.v4.app.Fragment
{
    private GridView gridView;
    LockSlideStyleActivity activity;
    LayoutInflater inflater;

    public static TextColorFragment newInstance()
    {
        return new TextColorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.activity_text_color, container, false);
        this.gridView = (GridView) rootView.findViewById(R.id.text_color);
        this.gridView.setAdapter(new TextColorAdapter(this));
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the host is a LockSlideStyleActivity.
        this.activity = (LockSlideStyleActivity) getActivity();
        // This is set here because the adapter inflates its cells with it, and onCreate runs
        // before onCreateView.
        this.inflater = LayoutInflater.from(this.activity.getApplicationContext());
    }
}
