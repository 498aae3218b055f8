package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

/**
 * Preview of a picture keypad (styles 3, 5 and 8): each key shows its picture in the chosen shape,
 * with its digit and border as chosen. A key's picture is the cropped photo "<prefix>_<key>.jpg",
 * else its mask, else a plain tile. The masks, "<prefix>_mask_<key>.jpg" (PNG data,
 * ScreenConfig.columnPitch square), are what the lock screen draws.
 */
public class PictureNumberView extends View {

    private static final int TILE_COLOR = 0xFF78909C;

    /** Keys in reading order, row by row; "" leaves a cell empty. */
    String[] keys = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "" };
    int columns = 3;
    String prefix;
    Bitmap[] pictures;
    Bitmap[] masks;

    private int shape;
    private int fontColor = 0xFFFFFFFF;
    private boolean showDigit = true;
    private boolean showBorder;
    private int borderColor = 0xFFFFFFFF;
    private int borderAlpha = 255;
    private float scale = 1f;
    /** The picture's share of a key at scale 1. */
    float size = 0.8f;
    private NumberInputListener numberListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();

    public PictureNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Names the style's files and loads the pictures.
     */
    public void setup(String prefix) {
        this.prefix = prefix;
        refresh();
    }

    /**
     * The look the lock screen will give the keys. shape indexes Constants.PICTURE_SHAPES; a
     * negative one keeps the pictures square.
     */
    public void setLook(int shape, int fontColor, boolean showDigit, boolean showBorder, int borderColor,
            int borderAlpha, float scale) {
        this.shape = shape;
        this.fontColor = fontColor;
        this.showDigit = showDigit;
        this.showBorder = showBorder;
        this.borderColor = borderColor;
        this.borderAlpha = borderAlpha;
        this.scale = scale;
        invalidate();
    }

    public void setOnNumberInputListener(NumberInputListener listener) {
        this.numberListener = listener;
    }

    /**
     * Reloads the key pictures, so a newly cropped photo shows.
     */
    public void refresh() {
        pictures = new Bitmap[keys.length];
        for (int i = 0; i < keys.length; i++) {
            if (!TextUtils.isEmpty(keys[i])) {
                pictures[i] = loadPicture(keys[i]);
            }
        }
        invalidate();
    }

    Bitmap loadPicture(String key) {
        Bitmap picture = BitmapFactory.decodeFile(ImageStore.getFilePath(getContext(), prefix + "_" + key + ".jpg"));
        return picture != null ? picture : BitmapFactory.decodeFile(maskPath(key));
    }

    String maskPath(String key) {
        return ImageStore.getFilePath(getContext(), prefix + "_mask_" + key + ".jpg");
    }

    /**
     * Renders every key's picture in the chosen shape at the lock screen's key size.
     */
    public void createMask() {
        int size = ScreenConfig.getInstance().columnPitch;
        masks = new Bitmap[keys.length];
        for (int i = 0; i < keys.length; i++) {
            if (!TextUtils.isEmpty(keys[i])) {
                masks[i] = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                drawPicture(new Canvas(masks[i]), i, new RectF(0, 0, size, size));
            }
        }
    }

    /**
     * Writes the masks createMask rendered; without them nothing changed, so nothing is written.
     */
    public void save() {
        if (masks == null) {
            return;
        }
        for (int i = 0; i < keys.length; i++) {
            if (masks[i] != null) {
                ImageStore.saveBitmap(maskPath(keys[i]), masks[i], Bitmap.CompressFormat.PNG);
            }
        }
    }

    /**
     * Draws key i's picture cut to the shape: the shape first, then the picture over it only.
     */
    private void drawPicture(Canvas canvas, int i, RectF bounds) {
        Drawable outline = shapeDrawable();
        int layer = canvas.saveLayer(bounds, null);
        if (outline != null) {
            outline.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
            outline.draw(canvas);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        if (pictures[i] != null) {
            canvas.drawBitmap(pictures[i], null, bounds, paint);
        } else {
            paint.setColor(TILE_COLOR);
            canvas.drawRect(bounds, paint);
        }
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }

    private Drawable shapeDrawable() {
        if (shape < 0 || shape >= Constants.PICTURE_SHAPES.length) {
            return null;
        }
        return getResources().getDrawable(Constants.PICTURE_SHAPES[shape]).mutate();
    }

    private int rows() {
        return (keys.length + columns - 1) / columns;
    }

    /**
     * The picture square of cell i: size (80%) of the cell at scale 1, never larger than the cell.
     */
    private void cellBounds(int i) {
        float cellWidth = (float) getWidth() / columns;
        float cellHeight = (float) getHeight() / rows();
        float side = Math.min(Math.min(cellWidth, cellHeight) * size * scale, Math.min(cellWidth, cellHeight));
        float cx = cellWidth * (i % columns + 0.5f);
        float cy = cellHeight * (i / columns + 0.5f);
        cell.set(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pictures == null) {
            return;
        }
        for (int i = 0; i < keys.length; i++) {
            if (TextUtils.isEmpty(keys[i])) {
                continue;
            }
            cellBounds(i);
            // A key that is no digit (the lock's cancel key) shows its text only.
            boolean digit = TextUtils.isDigitsOnly(keys[i]);
            if (showBorder && digit) {
                // The border is the shape in the border colour, a little larger, behind the picture.
                float width = cell.width() * 0.06f;
                RectF outer = new RectF(cell.left - width, cell.top - width, cell.right + width, cell.bottom + width);
                Drawable outline = shapeDrawable();
                if (outline != null) {
                    outline.setColorFilter(new PorterDuffColorFilter(borderColor, PorterDuff.Mode.SRC_IN));
                    outline.setAlpha(borderAlpha);
                    outline.setBounds(new Rect((int) outer.left, (int) outer.top, (int) outer.right, (int) outer.bottom));
                    outline.draw(canvas);
                } else {
                    paint.setColor(borderColor);
                    paint.setAlpha(borderAlpha);
                    canvas.drawRect(outer, paint);
                    paint.setAlpha(255);
                }
            }
            if (digit) {
                drawPicture(canvas, i, cell);
            }
            if (showDigit || !digit) {
                paint.setColor(fontColor);
                paint.setTextSize(cell.height() * (digit ? 0.4f : 0.2f));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(keys[i], cell.centerX(), cell.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
    }

    /**
     * A tap on a key reports that key when the finger lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String key = keyAt(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && key != null) {
            onKeyTapped(key);
        }
        return true;
    }

    /** The key under the touch, or null outside the keys. */
    String keyAt(MotionEvent event) {
        int column = (int) (event.getX() * columns / getWidth());
        int row = (int) (event.getY() * rows() / getHeight());
        int i = row * columns + column;
        return column >= 0 && column < columns && i >= 0 && i < keys.length ? keys[i] : null;
    }

    void onKeyTapped(String key) {
        if (numberListener != null) {
            numberListener.onNumberHit(key);
        }
    }
}
