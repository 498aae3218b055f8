/*
 * Callbacks for an item click by adapter position and for a footer request for more items.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper.adapter;

import android.view.View;

public interface ItemClickListener {
	void onItemClick(View view, int position);
	void onMoreRequested(MoreHolder moreHolder);
}
