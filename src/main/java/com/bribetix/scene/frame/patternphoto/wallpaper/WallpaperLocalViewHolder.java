/*
 * Holds one local wallpaper row and binds it by position. It loads the image with Glide, sends row
 * taps to LocalItemClickListener and delete taps to DeleteWallpaperListener. It also registers its
 * select and delete icons in the fragment's maps so WallpaperLocalFragment can toggle them later.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetix.scene.frame.grid.R;

public class WallpaperLocalViewHolder extends RecyclerView.ViewHolder {
	ImageView backgroundImage;
	ImageView deleteImage;
	ImageView selectImage;
	final WallpaperLocalAdapter adapter;

	public WallpaperLocalViewHolder(WallpaperLocalAdapter adapter,View itemView) {
		super(itemView);
		this.adapter = adapter;
		backgroundImage = (ImageView) itemView.findViewById(R.id.background_image);
		deleteImage = (ImageView) itemView.findViewById(R.id.delete_image);
		selectImage = (ImageView) itemView.findViewById(R.id.select_image);
	}


	void bind(int position, View itemView) {
		String path = adapter.fragment.wallpaperPaths.get(position);
		Glide.with(adapter.fragment.getActivity()).load(path).centerCrop().crossFade().into(backgroundImage);
		itemView.setOnClickListener(new LocalItemClickListener(this,position));

		// The tag holds the row position, which setEditMode later compares against 1.
		deleteImage.setTag(position);
		deleteImage.setOnClickListener(new DeleteWallpaperListener(this,position));
		// Delete is offered only from position 1 on, and never on the selected row. For example,
		// in edit mode with index 2 selected, row 2 hides the icon while rows 1 and 3 show it.
		if (position >= 1) {
			adapter.fragment.deleteImages.put(position, deleteImage);
			if (adapter.fragment.editMode) {
				deleteImage.setVisibility(View.VISIBLE);
				if (adapter.fragment.settings.backgroundIndex == position)
					deleteImage.setVisibility(View.INVISIBLE);
			} else
				deleteImage.setVisibility(View.INVISIBLE);
		} else {
			deleteImage.setVisibility(View.INVISIBLE);

		}

		if (adapter.fragment.settings.backgroundIndex == position)
			selectImage.setVisibility(View.VISIBLE);
		else
			selectImage.setVisibility(View.INVISIBLE);
		// Registered after visibility is set, replacing any icon that earlier held this position.
		adapter.fragment.selectImages.put(position, selectImage);
	}
}
