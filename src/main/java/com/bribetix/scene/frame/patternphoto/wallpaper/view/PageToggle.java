package com.bribetix.scene.frame.patternphoto.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;

/**
 * The local list's edit switch, shown as the word for what a click does: position 0 offers
 * "Edit", position 1 (expanded, editing) offers "Done".
 */
public class PageToggle extends TextView {

	private int position;

	public PageToggle(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText(R.string.wallpaper_edit);
	}

	public int getPosition() {
		return position;
	}

	public void setExpanded(boolean expanded) {
		position = expanded ? 1 : 0;
		setText(expanded ? R.string.wallpaper_edit_done : R.string.wallpaper_edit);
	}
}
