/*
 * Fragment that shows the font sample grid for the slide style screen. onCreate keeps an inflater
 * and the host activity, and loads one Typeface for each font file after the first, so typefaces
 * holds one entry fewer than the font list. onCreateView then attaches a TextFontAdapter that
 * reads these fields.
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

public class TextFontFragment extends android.support.v4.app.Fragment
{
    private GridView gridView;
    /**
     * Raw list of Typeface in which entry i-1 belongs to font list index i. For example, with four
     * font files three typefaces load, and grid position 2 uses entry 1.
     */
    ArrayList typefaces;
    LockSlideStyleActivity activity;
    LayoutInflater inflater;

    public TextFontFragment()
    {
        this.typefaces = new ArrayList();
    }

    public static TextFontFragment newInstance()
    {
        return new TextFontFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.activity_text_font, container, false);
        this.gridView = (GridView) rootView.findViewById(R.id.text_font);
        this.gridView.setAdapter(new TextFontAdapter(this));
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.inflater = LayoutInflater.from(getActivity().getApplicationContext());
        this.activity = (LockSlideStyleActivity) getActivity();
        // The first entry is the default font, so loading starts at index 1
        for (int i = 1; i < Constants.FONT_FILES_SECOND.length; i++)
        {
            // Fonts are loaded synchronously inside onCreate, once for each fragment instance.
            Typeface tf = Typeface.createFromAsset(this.activity.getAssets(), Constants.FONT_FILES_SECOND[i]);
            this.typefaces.add(tf);
        }
    }
}
