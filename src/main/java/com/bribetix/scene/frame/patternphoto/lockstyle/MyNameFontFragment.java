/*
 * Font grid for LockMyNameStyleActivity. onCreate builds a Typeface for each FONT_FILES_FIRST
 * entry after the first, then onCreateView hands this fragment to a TypefaceAdapter for the grid.
 * The inflater, typefaces and activity fields are package-visible and set in onCreate, which runs
 * before onCreateView.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;

import java.util.ArrayList;

public class MyNameFontFragment extends android.support.v4.app.Fragment {

    public static MyNameFontFragment newInstance() {
        MyNameFontFragment fragment = new MyNameFontFragment();
        return fragment;
    }

    LockMyNameStyleActivity activity;
    private GridView fontGrid;
    LayoutInflater inflater;

    /**
     * Element i is the face for FONT_FILES_FIRST[i + 1]; with five paths, the list holds four
     * faces.
     */
    ArrayList<Typeface> typefaces = new ArrayList<Typeface>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_text_font, container, false);
        fontGrid = (GridView) rootView.findViewById(R.id.text_font);
        fontGrid.setAdapter(new TypefaceAdapter(MyNameFontFragment.this));
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application-context inflater, set before the grid exists.
        inflater = LayoutInflater.from(getActivity().getApplicationContext());
        // Throws ClassCastException under any other host.
        activity = (LockMyNameStyleActivity) getActivity();

        // entry 0 is the default font, so loading starts at 1
        for (int i = 1; i < Constants.FONT_FILES_FIRST.length; i++) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(),
                    Constants.FONT_FILES_FIRST[i]);
            typefaces.add(typeface);
        }
    }
}
