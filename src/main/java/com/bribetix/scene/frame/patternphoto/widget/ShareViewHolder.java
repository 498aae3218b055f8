/*
 * Caches a share cell's icon and label views so getView can skip findViewById on reuse.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.widget.TextView;

/**
 * 分享中的holder
 */
class ShareViewHolder {
    public RecyclingImageView icon;
    public TextView label;

    final ShareGridAdapter adapter;
    ShareViewHolder(ShareGridAdapter adapter) {
        this.adapter = adapter;
    }
}
