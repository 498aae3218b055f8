/*
 * Feeds the font grid of MyLoverFontFragment, with one cell per entry of
 * Constants.FONT_FILES_FIRST. Each cell shows the same sample string and stores its position as
 * the label's tag. Each cell also gets a fresh FontClickListener, so a click reports the cell's
 * current position even after the view is recycled. Faces come from the fragment's preloaded
 * typefaces list, whose indexes run one behind the path array.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;

public class FontListAdapter extends BaseAdapter {

    /**
     * The adapter reads the inflater and typefaces from this fragment, which fills them in
     * onCreate before it builds the grid.
     */
    final MyLoverFontFragment fragment;
    public FontListAdapter(MyLoverFontFragment myLoverFontFragment) {
        this.fragment = myLoverFontFragment;
    }

    @Override
    public Object getItem(int position) {
        return getFontPath(position);
    }

    @Override
    public int getCount() {
        return Constants.FONT_FILES_FIRST.length;
    }

    public String getFontPath(int position) {
        return Constants.FONT_FILES_FIRST[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // reuse views
        if (convertView == null) {
            int layoutId = R.layout.view_type_face;
            view = fragment.inflater.inflate(layoutId, null);
        } else {
            view = convertView;
        }

        TextView secretView = (TextView) view.findViewById(R.id.typeface_id);
        secretView.setText(R.string.font_abc);
        secretView.setTag(position);
        secretView.setOnClickListener(new FontClickListener(this, secretView));

        String fontPath = getFontPath(position);
        if (!TextUtils.isEmpty(fontPath)) {
            // Position p uses typefaces element p - 1 because loading began at path index 1. For
            // example, position 3 gets the face built from FONT_FILES_FIRST[3]. A null or empty
            // path skips setTypeface.
            secretView.setTypeface((Typeface) fragment.typefaces.get(position -
                    1));
        }

        return view;
    }
}
