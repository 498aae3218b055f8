/*
 * Draws a picture of the number keypad without any touch handling: the key side is the scaled
 * width over three, four rows of those keys set the height, and each non-blank key gets the shape
 * drawable with its digit centred on it. setMyView changes the layout, while setDigitColor and
 * setDigitShape only redraw.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.support.Constants;

/**
 * Preview of the number lock: a 4x3 keypad whose keys are drawn with the chosen digit shape
 * (an index into Constants.SHAPE_IDS) and whose digits use the chosen colour.
 */
public class LockNumberDemo extends View {
    /**
     * The empty strings are the cells left blank, bottom left and bottom right.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};

    /** Height of the keypad, known after measuring. */
    public int height;
    private float scale = 1f;
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable keyShape;

    public LockNumberDemo(Context context, AttributeSet attrs) {
        super(context, attrs);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        // The starting shape comes from the saved style settings; the index must lie within
        // Constants.SHAPE_IDS.
        setDigitShape(LockStyleSettings.getInstance(context).digitShape);
    }

    /** Part of the view's width the keypad takes. */
    public void setMyView(float scale) {
        this.scale = scale;
        requestLayout();
    }

    public void setDigitColor(int color) {
        digitPaint.setColor(color);
        invalidate();
    }

    public void setDigitShape(int index) {
        keyShape = getResources().getDrawable(Constants.SHAPE_IDS[index]);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The key side is truncated before it is multiplied by four rows: for width 1080 and scale
        // 0.9 it is 324 px, so the height is 1296. The height spec is not used.
        height = (int) (width * scale / 3) * 4;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int key = (int) (getWidth() * scale / 3);
        // Centres the three columns: (1080 − 972) / 2 = 54 px on each side.
        int left = (getWidth() - key * 3) / 2;
        // Each shape is inset by a tenth of the key side, 32 px for a 324 px key, so neighbouring
        // keys do not touch.
        int gap = key / 10;
        digitPaint.setTextSize(key * 0.4f);
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].length() == 0) {
                continue;
            }
            int x = left + (i % 3) * key;
            int y = (i / 3) * key;
            keyShape.setBounds(x + gap, y + gap, x + key - gap, y + key - gap);
            keyShape.draw(canvas);
            // Shifting by half of ascent plus descent puts the text's vertical centre on the key's
            // centre.
            canvas.drawText(KEYS[i], x + key / 2f, y + key / 2f - (digitPaint.ascent() + digitPaint.descent()) / 2, digitPaint);
        }
    }
}
