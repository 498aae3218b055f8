/*
 * Footer holder whose viewType sets its view's visibility: 0 is visible and 1 is gone, while any
 * other value leaves visibility as it was.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MoreHolder extends RecyclerView.ViewHolder {
	private View view;
	// 0 shows the footer view, 1 hides it
	public int viewType;

	public MoreHolder(View itemView, boolean isOpen) {
		super(itemView);
		view = itemView;
		setViewType((isOpen) ? 0 : 1);
	}

	public void updateVisibility() {
		switch (getViewType()) {
		case 0:
			view.setVisibility(View.VISIBLE);
			break;
		case 1:
			view.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Assigning the public field directly skips updateVisibility, so visibility changes only
	 * through this setter.
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
		updateVisibility();
	}

	public int getViewHeight() {
		return view.getHeight();
	}

	public int getViewType() {
		return viewType;
	}
}
