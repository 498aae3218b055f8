/*
 * Binds the fragment's local wallpaper paths to a RecyclerView. The item count is the size of
 * wallpaperPaths, and each row is a WallpaperLocalViewHolder that binds itself. Rows inflate with
 * the fragment's inflater, which is set in onActivityCreated, so no rows can be created before
 * that.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bribetix.scene.frame.grid.R;

public class WallpaperLocalAdapter extends RecyclerView.Adapter {
	final WallpaperLocalFragment fragment;

	public WallpaperLocalAdapter(WallpaperLocalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((WallpaperLocalViewHolder) holder, position);
	}


	public WallpaperLocalViewHolder createHolder(ViewGroup parent, int viewType) {
		// Inflated without attaching, so the RecyclerView adds the row itself.
		View itemView = fragment.inflater.inflate(R.layout.item_wallpaper_local,parent, false);
		WallpaperLocalViewHolder holder = new WallpaperLocalViewHolder(this,itemView);
		return holder;
	}

	public void bindHolder(WallpaperLocalViewHolder holder, int position) {
		holder.bind(position, holder.itemView);
	}

	@Override
	public int getItemCount() {
		return fragment.wallpaperPaths.size();
	}

}
