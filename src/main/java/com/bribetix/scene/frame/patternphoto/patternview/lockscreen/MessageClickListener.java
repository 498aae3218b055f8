/*
 * Handles a tap on the app-icons row by broadcasting ACTION_MESSAGE_ITEM_CLICK_GRID through the
 * adapter's context. The broadcast carries a fixed package-name extra and an empty number extra.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Intent;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.Constants;

class MessageClickListener implements View.OnClickListener {

    final AppIconsViewHolder holder;
    final MessageAdapter adapter;

    MessageClickListener(AppIconsViewHolder appIconsViewHolder, MessageAdapter adapter) {
        holder = appIconsViewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Constants.ACTION_MESSAGE_ITEM_CLICK_GRID);
        intent.putExtra("EXTRA_PKGNAME", "set.message");
        intent.putExtra("EXTRA_NUMBER", "");
        // holder.adapter is the same adapter held in this listener's own field, because
        // AppIconsViewHolder passes in its own adapter.
        holder.adapter.context.sendBroadcast(intent);
    }
}
