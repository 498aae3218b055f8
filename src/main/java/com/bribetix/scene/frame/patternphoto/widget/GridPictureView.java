package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

/**
 * Preview of the grid-picture keypad (style 11). Its keys show their pieces of the cropped picture,
 * or plain tiles before one was cropped, in the chosen shape; createMask writes them at once to
 * ImageStore.getPicturePath, where the lock screen reads them.
 */
public class GridPictureView extends PictureNumberView {

    public GridPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    Bitmap loadPicture(String key) {
        return BitmapFactory.decodeFile(maskPath(key));
    }

    @Override
    String maskPath(String key) {
        return ImageStore.getPicturePath(getContext(), key);
    }

    @Override
    public void createMask() {
        super.createMask();
        save();
    }
}
