package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.widget.ImageView;
import android.widget.LinearLayout;

class ShapeViewHolder {
    final ShapeGridAdapter adapter;
    ImageView icon;
    LinearLayout layout;

    ShapeViewHolder(ShapeGridAdapter adapter) {
        this.adapter = adapter;
    }
}
