/*
 * Opens WallpaperLocalActivity for a tapped local wallpaper and passes its list position as the
 * position extra. The hosting activity receives the result under request code 48.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Intent;
import android.view.View;

class LocalItemClickListener implements View.OnClickListener {
	final WallpaperLocalViewHolder holder;
	final int position;

	LocalItemClickListener(WallpaperLocalViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.adapter.fragment.activity,
				WallpaperLocalActivity.class);
		intent.putExtra("position", position);
		holder.adapter.fragment.activity.startActivityForResult(intent, 48);
	}
}
