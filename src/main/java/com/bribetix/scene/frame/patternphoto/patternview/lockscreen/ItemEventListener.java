/*
 * Callbacks for dragging items to new positions, long clicks and clicks; onItemMove's boolean
 * result is defined by each implementer.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.support.v7.widget.RecyclerView;

public interface ItemEventListener {
    boolean onItemMove(int from, int to);

    void onItemLongClick(RecyclerView.ViewHolder holder, int position);

    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
