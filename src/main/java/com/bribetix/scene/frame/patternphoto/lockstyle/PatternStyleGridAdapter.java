/*
 * Fills the fragment's grid with one cell per entry of its dotIcons array. Each cell shows that
 * icon, and its layout gets a click listener bound to the cell's position. Views are recycled
 * through a holder kept as the view's tag, so only a new view is inflated and searched for its
 * children.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bribetix.scene.frame.grid.R;

class PatternStyleGridAdapter extends BaseAdapter {
    final PatternStyleGridFragment fragment;

    PatternStyleGridAdapter(PatternStyleGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.dotIcons.length;
    }

    @Override
    public Object getItem(int i) {
        return Integer.valueOf(this.fragment.dotIcons[i]);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatternStyleViewHolder holder;
        try {
            if (convertView == null) {
                holder = new PatternStyleViewHolder(this);
                convertView = this.fragment.inflater.inflate(R.layout.item_grid_picture_style_shap, parent, false);
                holder.icon = (ImageView) convertView.findViewById(R.id.item_iv);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
                convertView.setTag(holder);
            } else {
                holder = (PatternStyleViewHolder) convertView.getTag();
            }
            try {
                holder.icon.setImageResource(this.fragment.dotIcons[position]);
                // A fresh listener is set on every call, because a recycled view may now stand for
                // a different position.
                holder.layout.setOnClickListener(new PatternStyleClickListener(this, position));
            } catch (Exception e) {
            } catch (OutOfMemoryError e2) {
                Log.e("OutOfMemoryError", "" + e2.getMessage());
            }
        } catch (Exception e3) {
        } catch (OutOfMemoryError e4) {
            Log.e("OutOfMemoryError", "" + e4.getMessage());
        }
        return convertView;
    }
}
