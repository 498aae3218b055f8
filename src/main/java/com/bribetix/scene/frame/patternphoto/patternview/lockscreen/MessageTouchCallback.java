/*
 * Links swipe gestures on the lock screen's message rows to MessageAdapter, which drops the swiped
 * message.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * A message row swiped to either side is removed from the list.
 */
class MessageTouchCallback extends ItemTouchHelper.SimpleCallback {

	private final MessageAdapter adapter;

	MessageTouchCallback(MessageAdapter adapter) {
		// Zero drag flags turn off reordering; only left and right swipes are recognised.
		super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
		this.adapter = adapter;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		// A row in mid-change reports NO_POSITION (-1); removeMessage ignores out-of-range
		// positions, so nothing is removed then.
		adapter.removeMessage(viewHolder.getAdapterPosition());
	}
}
