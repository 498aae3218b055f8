package com.bribetix.scene.frame.patternphoto.wallpaper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bribetix.scene.frame.grid.R;

/**
 * The whole item view is the click target. Each click is forwarded, together with the value of
 * getAdapterPosition(), to the listener given at construction.
 */
public class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	/**
	 * wall's image
	 */
	public ImageView imageView;
	private ItemClickListener itemClickListener;

	public WallpaperViewHolder(View itemView, ItemClickListener itemClickListener) {
		super(itemView);
		this.itemClickListener = itemClickListener;
		// The item layout must contain R.id.wallpaper_image, or imageView is null.
		imageView = (ImageView) itemView.findViewById(R.id.wallpaper_image);
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int position = getAdapterPosition();
		itemClickListener.onItemClick(v, position);
	}

}
