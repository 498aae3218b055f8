/*
 * Loads one Typeface per font asset in onCreate, before the grid exists, and hands its inflater
 * and typeface list to PuzzleFontAdapter. The host must be a LockPuzzleStyleActivity, because both
 * the cast and the asset loading depend on it. Every asset is loaded when the fragment is created,
 * not when a row first appears.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;

import java.util.ArrayList;

public class PuzzleFontFragment extends Fragment {

	private GridView fontGrid;
	LayoutInflater inflater;
	LockPuzzleStyleActivity activity;
	/**
	 * Filled once in onCreate and read by PuzzleFontAdapter when rows are bound.
	 */
	ArrayList<Typeface> typefaces = new ArrayList<Typeface>();

	public static PuzzleFontFragment newInstance() {
		return new PuzzleFontFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_text_font,
				container, false);
		fontGrid = (GridView) view.findViewById(R.id.text_font);
		fontGrid.setAdapter(new PuzzleFontAdapter(this));
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(getActivity().getApplicationContext());
		activity = (LockPuzzleStyleActivity)getActivity();

		// The loop starts at 1, so typefaces[k] holds FONT_FILES_SECOND[k + 1] and entry 0 is
		// never loaded. PuzzleFontAdapter reads position - 1 to match.
		for (int i = 1; i < Constants.FONT_FILES_SECOND.length; i++) {
			Typeface typefaceABC = Typeface.createFromAsset(
					activity.getAssets(), Constants.FONT_FILES_SECOND[i]);
			typefaces.add(typefaceABC);
		}
	}
}
