/*
 * onCreate runs before onCreateView and prepares what the adapter reads: it casts the host
 * activity to StyleHost, so a host that is not a StyleHost fails there with ClassCastException,
 * and it builds the inflater from the application context. The adapter reads the inflater when it
 * creates rows and the callback when a row is tapped.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bribetix.scene.frame.grid.R;

/**
 * Grid of colours taken from Constants.TEXT_COLOR_IDS. A tap sends the row index to the host's
 * selectColor.
 */
public class ColorGridFragment extends Fragment {

	private GridView colorGrid;
	LayoutInflater inflater;
	StyleHost callback;

	public static ColorGridFragment newInstance() {
		return new ColorGridFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_number_shapes,
				container, false);
		colorGrid = (GridView) view.findViewById(R.id.number_shape);
		colorGrid.setAdapter(new ColorGridAdapter(this));
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callback = (StyleHost) getActivity();
		inflater = LayoutInflater.from(callback
				.getApplicationContext());

	}
}
