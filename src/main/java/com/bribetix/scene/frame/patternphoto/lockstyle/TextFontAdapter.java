package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;

/**
 * Shows sample text in each font of Constants.FONT_FILES_SECOND. The position is the index later
 * passed to setTextFont.
 */
public class TextFontAdapter extends BaseAdapter
{
    final TextFontFragment owner;

    public TextFontAdapter(TextFontFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public Object getItem(int i)
    {
        return fontAt(i);
    }

    @Override
    public int getCount()
    {
        return Constants.FONT_FILES_SECOND.length;
    }

    public String fontAt(int i)
    {
        return Constants.FONT_FILES_SECOND[i];
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled cell is rebound below with a new tag, listener and typeface.
        if (view == null)
            view = this.owner.inflater.inflate(R.layout.view_type_face, null);
        TextView textView1 = (TextView) view.findViewById(R.id.typeface_id);
        textView1.setText(R.string.font_abc);
        textView1.setTag(Integer.valueOf(i));
        textView1.setOnClickListener(new TextFontClickListener(this, textView1));
        // An empty font name keeps the default typeface. Position 0 must have an empty name, or
        // the lookup would read index -1 and throw.
        // Loaded typefaces are offset by one against the font list
        if (!TextUtils.isEmpty(fontAt(i)))
            textView1.setTypeface((Typeface) this.owner.typefaces.get(i - 1));
        return view;
    }
}
