/*
 * Holds one grid cell's icon and layout views, together with the adapter that created the cell.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.widget.ImageView;
import android.widget.LinearLayout;

class PatternStyleViewHolder {
    final PatternStyleGridAdapter adapter;
    ImageView icon;
    LinearLayout layout;

    PatternStyleViewHolder(PatternStyleGridAdapter adapter) {
        this.adapter = adapter;
    }
}
