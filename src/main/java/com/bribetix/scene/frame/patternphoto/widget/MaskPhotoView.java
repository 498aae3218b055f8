package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Photo preview of the my-name, my-lover and puzzle styles: the photo shows only inside the shape
 * drawable, with an optional white border of the given alpha around it. getMaskBitmap() is the
 * image the lock screen shows.
 */
public class MaskPhotoView extends View {
    private Bitmap photo;
    private int shapeResId;
    private boolean showBorder;
    private int borderAlpha;

    public MaskPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the photo file; without one the shape itself is shown. */
    public void setPhotoPath(String path) {
        try {
            FileInputStream in = new FileInputStream(path);
            photo = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            photo = null;
        }
        invalidate();
    }

    public void setShape(int drawableId) {
        shapeResId = drawableId;
        invalidate();
    }

    public void setBorder(boolean show, int alpha) {
        showBorder = show;
        borderAlpha = alpha;
        invalidate();
    }

    /** The shaped photo as a square of the view's smaller side, transparent outside the shape. */
    public Bitmap getMaskBitmap() {
        int size = Math.min(getWidth(), getHeight());
        Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Drawable shape = getResources().getDrawable(shapeResId).mutate();
        int inset = 0;
        if (showBorder) {
            // the border is the shape itself in white, the photo sits inside it
            shape.setBounds(0, 0, size, size);
            shape.setColorFilter(Color.argb(borderAlpha, 255, 255, 255), PorterDuff.Mode.SRC_IN);
            shape.draw(canvas);
            shape.clearColorFilter();
            inset = size / 20;
        }
        int inner = size - 2 * inset;
        Bitmap layer = Bitmap.createBitmap(inner, inner, Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layer);
        shape.setBounds(0, 0, inner, inner);
        shape.draw(layerCanvas);
        if (photo != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            layerCanvas.drawBitmap(photo, null, new Rect(0, 0, inner, inner), paint);
        }
        canvas.drawBitmap(layer, inset, inset, null);
        layer.recycle();
        return mask;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() > 0 && getHeight() > 0 && shapeResId != 0) {
            Bitmap mask = getMaskBitmap();
            canvas.drawBitmap(mask, 0, 0, null);
            mask.recycle();
        }
    }
}
