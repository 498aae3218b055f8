/*
 * Grid adapter over Constants.TEXT_COLOR_IDS. Each cell shows the color resource at its position
 * and is tagged with that position, which TextColorClickListener reads back on a click.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;

public class TextColorAdapter extends BaseAdapter
{
    final TextColorFragment owner;

    public TextColorAdapter(TextColorFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public Object getItem(int i)
    {
        return colorAt(i);
    }

    @Override
    public int getCount()
    {
        return Constants.TEXT_COLOR_IDS.length;
    }

    public Integer colorAt(int i)
    {
        // Indexes the array directly, so a position outside 0 to getCount()-1 throws
        // ArrayIndexOutOfBoundsException.
        return Constants.TEXT_COLOR_IDS[i];
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null)
            view = owner.inflater.inflate(R.layout.view_text_color, null);
        View view1 = view.findViewById(R.id.text_color);
        // The listener and tag are reset on every bind, so a recycled cell reports its new
        // position rather than the one it was first made for.
        view1.setOnClickListener(new TextColorClickListener(this, (ImageView) view1));
        view1.setTag(Integer.valueOf(i));
        ((ImageView) view1).setImageResource(colorAt(i));
        return view;
    }
}
