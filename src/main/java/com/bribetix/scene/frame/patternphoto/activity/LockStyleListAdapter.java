package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;

public class LockStyleListAdapter extends BaseAdapter {

	final LockStyleActivity activity;

	public LockStyleListAdapter(LockStyleActivity activity) {
		super();
		this.activity = activity;
	}

	public int getCount() {
		return activity.styleGroups.size();
	}

	public Object getItem(int position) {
		return activity.styleGroups.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {

		StyleRowHolder holder;

		if (view == null) {
			holder = new StyleRowHolder(this);
			view = activity.layoutInflater.inflate(R.layout.item_lock_style, parent, false);
			holder.titleView = (TextView) view.findViewById(R.id.style_title);
			holder.gridView = (GridView) view.findViewById(R.id.default_grid);
			view.setTag(holder);
		} else {
			holder = (StyleRowHolder) view.getTag();
		}

		holder.titleView.setText(LockStyleActivity.styleNames[position]);
		holder.gridView.setAdapter(new LockStyleGridAdapter(activity, position));

		return view;
	}
}
