/*
 * Feeds the shape grid from the owner's shapes array. Each drawable is tinted with the owner's
 * highlightColor and gets a ShapeItemClickListener holding its position. Row views are cached in a
 * ShapeItemHolder kept as the row tag. Any exception or OutOfMemoryError during binding is caught,
 * so the row is returned in whatever state it reached.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bribetix.scene.frame.grid.R;

public class ShapeAdapter extends BaseAdapter {

	final ShapePreviewFragment owner;

	public ShapeAdapter(ShapePreviewFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public int getCount() {
		// The row count follows owner.shapes, which onCreate may replace with the array passed in
		// the arguments.
		return owner.shapes.length;
	}

	@Override
	public Object getItem(int position) {
		return getShapeResource(position);
	}

	public Integer getShapeResource(int position) {
		return owner.shapes[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShapeItemHolder holder;
		try {
			if (convertView == null) {
				holder = new ShapeItemHolder(this);
				convertView = owner.inflater.inflate(
						R.layout.item_grid_picture_style_shap, parent,
						false);
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_iv);
				holder.layout = (LinearLayout) convertView
						.findViewById(R.id.item_layout);
				convertView.setTag(holder);
			} else {
				holder = (ShapeItemHolder) convertView.getTag();
			}

			holder.image.setImageResource(owner.shapes[position]);
			// Every row gets the same tint, read once by the owner in onCreate.
			holder.image.setColorFilter(owner.highlightColor);
			holder.layout
					.setOnClickListener(new ShapeItemClickListener(this, position));

		} catch (Exception e) {
			// the row is returned as far as it got
		} catch (OutOfMemoryError e) {
			// The string concatenation turns a null message into the text "null" before it is
			// logged.
			Log.e("OutOfMemoryError", "" + e.getMessage());
		}

		return convertView;
	}

}
