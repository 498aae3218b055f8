/*
 * A plain RecyclerView that has only the two-argument constructor, so it can be declared in layout
 * XML and set up elsewhere.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The message list of the lock screen.
 */
public class MessageWorkSpaceView extends RecyclerView {

	public MessageWorkSpaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
