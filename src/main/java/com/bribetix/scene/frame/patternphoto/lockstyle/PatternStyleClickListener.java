/*
 * A tap on a grid cell hands the host activity the normal and pressed dot icons found at that
 * cell's position in the fragment's two parallel arrays.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;

class PatternStyleClickListener implements View.OnClickListener {
    final PatternStyleGridAdapter adapter;
    final int position;

    PatternStyleClickListener(PatternStyleGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.host.onPatternStyleSelected(this.adapter.fragment.dotIcons[this.position], this.adapter.fragment.pressedDotIcons[this.position]);
    }
}
