package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;

class ShapeClickListener implements View.OnClickListener {
    final ShapeGridAdapter adapter;
    final int position;

    ShapeClickListener(ShapeGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.host.onShapeSelected(this.adapter.fragment.shapeIcons[this.position], this.adapter.fragment.shapeValues[this.position]);
    }
}
