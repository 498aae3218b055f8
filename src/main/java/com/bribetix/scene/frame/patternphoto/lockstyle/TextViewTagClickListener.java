/*
 * On a click, reads the text view's Integer tag and passes it as the font index to setTextFont on
 * the activity reached through the adapter's owner.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;
import android.widget.TextView;

class TextViewTagClickListener implements View.OnClickListener
{
    final PuzzleFontAdapter owner;
    final TextView textView;

    TextViewTagClickListener(final PuzzleFontAdapter owner, final TextView textView)
    {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onClick(View view)
    {
        // A missing tag would throw NullPointerException on unboxing.
        int tag = (Integer) this.textView.getTag();
        owner.owner.activity.setTextFont(tag);
    }
}
