/*
 * Grid adapter for share targets. Each cell shows the icon resource and the label at the same
 * position in ShareUtils' icons and labels lists, and the count follows icons alone.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;

/**
 * 分享的adapter
 */
public class ShareGridAdapter extends BaseAdapter {
    final ShareUtils shareUtils;


    public ShareGridAdapter(ShareUtils shareUtils) {
        this.shareUtils = shareUtils;
    }

    @Override
    public int getCount() {
        // labels is read with the same positions, so it needs at least as many entries as icons.
        return shareUtils.icons.size();
    }

    @Override
    public Object getItem(int position) {
        return shareUtils.icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ShareViewHolder holder;

        // Inflates and builds a holder only for new cells; recycled cells get their holder back
        // from the view tag.
        if (view == null) {
            view = shareUtils.inflater.inflate(R.layout.item_share_layout, viewGroup, false);
            holder = new ShareViewHolder(this);
            holder.icon = (RecyclingImageView) view.findViewById(R.id.share_icon);
            holder.label = (TextView) view.findViewById(R.id.share_text);
            view.setTag(holder);
        } else {
            holder = (ShareViewHolder) view.getTag();
        }

        // Icons are applied as background resources, so each entry must be a drawable resource id.
        holder.icon.setBackgroundResource(shareUtils.icons.get(position));
        holder.label.setText(shareUtils.labels.get(position));

        return view;
    }
}
