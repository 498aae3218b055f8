/*
 * Feeds the colour grid with one row per entry of Constants.TEXT_COLOR_IDS, each showing that
 * drawable. Rows are recycled, and their views are cached in a ColorViewHolder kept as the row
 * tag. Each bind attaches a new ColorClickListener carrying the row position, so a tap reports the
 * index, not the resource id, to the host.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;

public class ColorGridAdapter extends BaseAdapter {

	final ColorGridFragment owner;

	public ColorGridAdapter(ColorGridFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public int getCount() {
		return Constants.TEXT_COLOR_IDS.length;
	}

	@Override
	public Object getItem(int position) {
		return getColorResource(position);
	}

	public Integer getColorResource(int position) {
		return Constants.TEXT_COLOR_IDS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColorViewHolder holder;
		// A row is inflated and its views cached only when no recycled view is given; a recycled
		// view already carries its holder in its tag.
		if (convertView == null) {
			holder = new ColorViewHolder(this);
			convertView = owner.inflater.inflate(
					R.layout.item_grid_picture_style_shap, parent,
					false);
			holder.image = (ImageView) convertView.findViewById(R.id.item_iv);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.item_layout);
			convertView.setTag(holder);
		} else {
			holder = (ColorViewHolder) convertView
					.getTag();
		}
		holder.image.setTag(position);
		holder.image.setImageResource(getColorResource(position));
		// The listener is replaced on every bind because a recycled row may have shown another
		// position before.
		holder.layout.setOnClickListener(new ColorClickListener(this, position));

		return convertView;
	}

}
