/*
 * Click handler for one font cell: at click time it reads the cell's position from the label's tag
 * and passes that position to the host activity's selectFont.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;
import android.widget.TextView;

class FontClickListener implements View.OnClickListener {
    private final FontListAdapter adapter;
    private final TextView label;

    FontClickListener(FontListAdapter fontListAdapter, TextView textView) {
        this.adapter = fontListAdapter;
        this.label = textView;
    }

    @Override
    public void onClick(View v) {
        int i = (Integer) label.getTag();
        adapter.fragment.activity.selectFont(i);
    }
}
