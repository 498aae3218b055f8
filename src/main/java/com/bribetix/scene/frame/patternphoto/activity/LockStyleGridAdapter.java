package com.bribetix.scene.frame.patternphoto.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;

public class LockStyleGridAdapter extends BaseAdapter {

	final LockStyleActivity activity;
	private int[] styleIds;

	public LockStyleGridAdapter(LockStyleActivity styleActivity, int position) {
		super();
		activity = styleActivity;
		styleIds = (int[]) activity.styleGroups.get(position);
	}

	public int getCount() {
		return styleIds.length;
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		int styleId = styleIds[position];
		GridItemHolder holder;
		if (view == null) {
			holder = new GridItemHolder(this);
			view = activity.layoutInflater.inflate(R.layout.item_lock_style_grid, parent, false);
			holder.backgroundLayout = (FrameLayout) view.findViewById(R.id.background_layout);
			holder.backgroundImage = (ImageView) view.findViewById(R.id.background_image);
			holder.newBadge = (ImageView) view.findViewById(R.id.style_new);
			view.setTag(holder);
		} else {
			holder = (GridItemHolder) view.getTag();
		}

		holder.backgroundLayout.setOnClickListener(new LockStyleItemClickListener(this, styleId));
		Glide.with(activity).load(Constants.ASSET_WALLPAPER_URLS[styleId]).into(holder.backgroundImage);
		if (styleId == 11 && activity.prefs.getBoolean("SHOW_NEW_STYLE_GPICTURE", true)) {
			holder.newBadge.setVisibility(View.VISIBLE);
		} else {
			holder.newBadge.setVisibility(View.GONE);
		}
		return view;
	}
}
