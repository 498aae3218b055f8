/*
 * shapes starts as Constants.PICTURE_SHAPES. onCreate replaces it with the array newInstance
 * stored under "SHAPE_ITEM", or keeps the default when the fragment has no arguments. onCreate
 * also casts the host to StyleHost and reads the tint colour, both of which the adapter needs
 * before rows are bound.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;

/**
 * Grid of shape previews tinted with picture_style_shape_preview_color. A tap sends the row index
 * to the host's selectShape.
 */
public class ShapePreviewFragment extends Fragment {

	private GridView shapeGrid;
	StyleHost callback;
	LayoutInflater inflater;

	int highlightColor;
	int[] shapes = Constants.PICTURE_SHAPES;

	public static ShapePreviewFragment newInstance(int[] shapes) {
		ShapePreviewFragment instance = new ShapePreviewFragment();
		Bundle arg = new Bundle();
		arg.putIntArray("SHAPE_ITEM", shapes);
		instance.setArguments(arg);
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_number_shapes,
				container, false);
		shapeGrid = (GridView) view.findViewById(R.id.number_shape);
		shapeGrid.setAdapter(new ShapeAdapter(this));
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callback = (StyleHost) getActivity();
		inflater = LayoutInflater.from(callback.getApplicationContext());
		highlightColor = callback.getResources().getColor(
				R.color.picture_style_shape_preview_color);

		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// A null array passed to newInstance comes back as null here and replaces the default.
			shapes = bundle.getIntArray("SHAPE_ITEM");
		}
	}
}
