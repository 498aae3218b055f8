/*
 * On a click, looks up the color resource at the cell's tagged position, resolves it to a color
 * value through the activity's resources, and passes that value to setTextColor.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;
import android.widget.ImageView;

import com.bribetix.scene.frame.patternphoto.support.Constants;

class TextColorClickListener implements View.OnClickListener
{
    final TextColorAdapter owner;
    final ImageView imageView;

    TextColorClickListener(final TextColorAdapter owner, final ImageView imageView)
    {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view)
    {
        // A null tag would throw NullPointerException on unboxing.
        int tag = (Integer) this.imageView.getTag();
        //noinspection deprecation
        owner.owner.activity.setTextColor(this.owner.owner.activity.getResources().getColor(Constants.TEXT_COLOR_IDS[tag]));
    }
}
