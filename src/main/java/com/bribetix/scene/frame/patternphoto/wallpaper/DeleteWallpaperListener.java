package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.view.View;

import java.io.File;

/**
 * Deletes the wallpaper whose index is stored in the delete button's tag. Any exception or
 * OutOfMemoryError is swallowed, so steps that already ran stay applied.
 */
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
			// The selection is kept on the same wallpaper. Deleting the selected one resets it to
			// 0. Deleting an earlier one shifts it down, e.g. selected 5, delete 2 → 4.
			if (deletePosition == this.owner.adapter.activity.page.selectedIndex) {
				this.owner.adapter.activity.page.selectedIndex = 0;
			} else if (deletePosition < this.owner.adapter.activity.page.selectedIndex) {
				this.owner.adapter.activity.page.selectedIndex = this.owner.adapter.activity.page.selectedIndex - 1;
			}
			// Files are deleted before the list entry is removed, because get(deletePosition)
			// needs the entry to still exist.
			new File(this.owner.adapter.activity.wallpapers.get(deletePosition)).delete();
			new File(FileUtils.resolveExistingFile(this.owner.adapter.activity.activity,
					this.owner.adapter.activity.wallpapers.get(this.position))).delete();
			this.owner.adapter.activity.wallpapers.remove(deletePosition);
			this.owner.adapter.activity.refreshEmptyState();
			this.owner.adapter.activity.adapter.refresh();
			this.owner.adapter.activity.page.dirty = true;
			if (this.owner.adapter.activity.wallpapers.size() == 1) {
				this.owner.adapter.activity.hasWallpapers = false;
				this.owner.adapter.activity.activity
						.setHasWallpapers(this.owner.adapter.activity.hasWallpapers);
				this.owner.adapter.activity.activity.setViewState(4);
			}
			if (this.owner.adapter.activity.wallpapers.size() < 7) {
				this.owner.adapter.activity.presenter.show(true);
			}
		} catch (Exception e) {
			// Do nothing!
		} catch (OutOfMemoryError e) {
		}
	}
}
