package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bribetix.scene.frame.patternphoto.custom.CropShape;

/**
 * An item of the crop screen's shape picker: the shape it stands for, framed while it is the
 * chosen one.
 */
public class ShapeImageView extends ImageView {
    public CropShape shape;

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void select() {
        setBackgroundColor(0xFFFFFFFF);
    }

    public void deselect() {
        setBackgroundColor(0x00000000);
    }
}
