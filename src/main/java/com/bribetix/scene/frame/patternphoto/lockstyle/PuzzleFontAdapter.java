/*
 * Binds the puzzle font grid. Each row shows the font_abc sample text, carries its position as the
 * TextView tag and, when its FONT_FILES_SECOND entry is non-empty, is drawn in the typeface loaded
 * for that entry. The owner fragment's inflater and typeface list must already be filled by its
 * onCreate.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;

/**
 * Uses the same row layout as TypefaceAdapter, backed by FONT_FILES_SECOND and the typefaces that
 * PuzzleFontFragment loads.
 */
public class PuzzleFontAdapter extends BaseAdapter {

	final PuzzleFontFragment owner;

	public PuzzleFontAdapter(PuzzleFontFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public int getCount() {
		return Constants.FONT_FILES_SECOND.length;
	}

	@Override
	public Object getItem(int position) {
		return getFontName(position);
	}

	public String getFontName(int position) {
		return Constants.FONT_FILES_SECOND[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View holder;
		// A new row is inflated without a parent only when no recycled view is given; a recycled
		// row is rebound in full below.
		if (null == convertView) {
			holder = owner.inflater.inflate(R.layout.view_type_face,
					null);
		} else {
			holder = convertView;
		}
		final TextView typeface = (TextView) holder
				.findViewById(R.id.typeface_id);
		typeface.setText(R.string.font_abc);
		typeface.setTag(position);
		// A new listener is attached on each bind, together with the current position tag, so a
		// recycled row does not keep an earlier binding.
		typeface.setOnClickListener(new TextViewTagClickListener(this, typeface));

		if (!TextUtils.isEmpty(getFontName(position))) {
			// Position p reads typefaces[p - 1], which holds FONT_FILES_SECOND[p]; for example,
			// row 3 uses the font loaded from entry 3.
			Typeface typefaceABC = owner.typefaces.get((position - 1));
			typeface.setTypeface(typefaceABC);
		}

		return holder;
	}

}
