/*
 * Binds the name font grid. Each row shows the font_abc sample text with its position as the
 * TextView tag, and when its FONT_FILES_FIRST entry is non-empty it uses the owner's typeface at
 * position - 1. Taps go to TypefaceClickListener, which reads the tag.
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

public class TypefaceAdapter extends BaseAdapter {

	final MyNameFontFragment owner;

	public TypefaceAdapter(MyNameFontFragment ownerActivity) {
		super();
		this.owner = ownerActivity;
	}

	@Override
	public int getCount() {
		
		return Constants.FONT_FILES_FIRST.length ;
	}

	@Override
	public Object getItem(int position) {
		return getFontName(position);
	}

	public String getFontName(int position) {
		return Constants.FONT_FILES_FIRST[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View holder;
		if (null == convertView) {
			// A row is inflated without a parent only when no recycled view is given.
			holder = owner.inflater.inflate(R.layout.view_type_face,
					null);
		} else {
			holder = convertView;
		}
		final TextView typeface = (TextView) holder
				.findViewById(R.id.typeface_id);
		typeface.setText(R.string.font_abc);
		// TypefaceClickListener reads this tag when the row is tapped, so it must be reset on
		// every bind of a recycled row.
		typeface.setTag(position);
		typeface.setOnClickListener(new TypefaceClickListener(this, typeface));

		if (!TextUtils.isEmpty(getFontName(position))) {
			// Row 3, for example, reads the owner's typefaces at index 2.
			Typeface typefaceABC = owner.typefaces.get((position - 1));
			typeface.setTypeface(typefaceABC);
		}

		return holder;
	}

}
