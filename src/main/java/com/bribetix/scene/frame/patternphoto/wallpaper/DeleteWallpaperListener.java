/*
 * Deletes a local wallpaper when its delete control is tapped. The index in the view's tag picks
 * the path, and the saved background index is adjusted. The files are then deleted, the path is
 * removed, the grid is redrawn and the settings are marked changed.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.view.View;

import java.io.File;

class DeleteWallpaperListener implements View.OnClickListener {
	final WallpaperLocalViewHolder owner;
	final int position;

	DeleteWallpaperListener(WallpaperLocalViewHolder owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		try {
			int deletePosition = (Integer) this.owner.deleteImage.getTag();
			WallpaperLocalFragment fragment = this.owner.adapter.fragment;
			// Example with backgroundIndex 3: deleting 3 resets it to 0, deleting 1 moves it to 2,
			// and deleting 5 leaves it at 3.
			if (deletePosition == fragment.settings.backgroundIndex) {
				fragment.settings.backgroundIndex = 0;
			} else if (deletePosition < fragment.settings.backgroundIndex) {
				fragment.settings.backgroundIndex = fragment.settings.backgroundIndex - 1;
			}
			new File(fragment.wallpaperPaths.get(deletePosition)).delete();
			new File(FileUtils.resolveExistingFile(fragment.activity,
					fragment.wallpaperPaths.get(this.position))).delete();
			fragment.wallpaperPaths.remove(deletePosition);
			// The marks are kept by position, which the removal shifts.
			fragment.clearViews();
			fragment.adapter.notifyDataSetChanged();
			fragment.settings.changed = true;
			// Checked after the removal, so these counts are of the remaining paths.
			if (fragment.wallpaperPaths.size() == 1) {
				fragment.activity.setHasWallpapers(false);
				fragment.activity.setViewState(4);
			}
			if (fragment.wallpaperPaths.size() < 7) {
				fragment.actionMenu.show(true);
			}
		} catch (Exception e) {
			// Do nothing!
		} catch (OutOfMemoryError e) {
		}
	}
}
