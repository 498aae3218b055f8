/*
 * Paged grid adapter for online wallpapers, built on LoadMoreAdapter. Item rows are inflated from
 * item_wallpaper_live and filled by Glide. The footer's load-more trigger goes to the
 * ItemClickListener, which is WallpaperLiveFragment in this package. The base class calls
 * createItemViewHolder and bindItemViewHolder, which delegate to createHolder and bindHolder.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.wallpaper.adapter.ItemClickListener;
import com.bribetix.scene.frame.patternphoto.wallpaper.adapter.LoadMoreAdapter;
import com.bribetix.scene.frame.patternphoto.wallpaper.adapter.MoreHolder;
import com.bribetix.scene.frame.patternphoto.wallpaper.adapter.WallpaperViewHolder;

public class WallpaperLiveAdapter extends LoadMoreAdapter {
	private Context context;
	private ItemClickListener itemClickListener;

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		return createHolder(parent);
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder wallpaperHolder, int position) {
		WallpaperViewHolder holder = (WallpaperViewHolder) wallpaperHolder;
		bindHolder(holder, position);
	}

	public WallpaperLiveAdapter(Context context, ItemClickListener itemClickListener) {
		super(context);
		this.itemClickListener = itemClickListener;
		this.context = context;
	}

	public WallpaperViewHolder createHolder(ViewGroup parent) {
		View itemView = inflateView(R.layout.item_wallpaper_live, parent);
		WallpaperViewHolder holder = new WallpaperViewHolder(itemView,
				itemClickListener);
		return holder;
	}

	public void bindHolder(WallpaperViewHolder holder, int position) {
		WallpaperItem item = (WallpaperItem) getItem(position);
		// The thumbnail URL is the item's imageUrl plus a fixed size suffix; for example, abc
		// becomes abc_320x480.jpg.
		String url = item.imageUrl + "_320x480.jpg";
		// Glide is given the application context, so these loads are not tied to an activity's
		// lifecycle.
		Glide.with(context.getApplicationContext()).load(url).centerCrop().crossFade()
				.into(holder.imageView);
	}

	@Override
	protected void onLoadMore(MoreHolder moreHolder) {
		itemClickListener.onMoreRequested(moreHolder);
	}

	/**
	 * True both before the first setItems, while the items are still null, and when the list has
	 * no entries.
	 */
	public boolean isEmpty() {
		if (getItems() == null || (getItems() != null && getItems().size() <= 0)) {
			return true;
		}
		return false;
	}
}
