/*
 * On a click, passes the cell's tagged position, set in TextFontAdapter.getView, to the slide
 * activity's setTextFont as the font index.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;
import android.widget.TextView;

class TextFontClickListener implements View.OnClickListener
{
    final TextFontAdapter owner;
    final TextView textView;

    TextFontClickListener(final TextFontAdapter owner, final TextView textView)
    {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onClick(View view)
    {
        // A null tag would throw NullPointerException on unboxing.
        int tag = (Integer) this.textView.getTag();
        owner.owner.activity.setTextFont(tag);
    }
}
