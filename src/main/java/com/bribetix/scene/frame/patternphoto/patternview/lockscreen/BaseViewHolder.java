package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Common type of the message list's rows.
 */
class BaseViewHolder extends RecyclerView.ViewHolder {

	BaseViewHolder(View view) {
		super(view);
	}
}
