package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.util.List;

/**
 * The pattern pad of the picture-pattern style (4): each cell shows its picture, the mask
 * "ppin_mask_<cell>.jpg" the style screen wrote (cells 0 to 8 row by row); a cell without one
 * shows the dot.
 */
public class LockPatternPictureView extends LockPatternView {
    private final Bitmap[] pictures = new Bitmap[9];
    private float pictureSize = 1f;

    public LockPatternPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * pictureSize is the part of a cell a picture takes at scale 1, scale the picture scale the
     * user chose; tactile as in LockPatternView.setup.
     */
    public void setup(float pictureSize, float scale, boolean tactile) {
        this.pictureSize = pictureSize;
        for (int i = 0; i < pictures.length; i++) {
            pictures[i] = BitmapFactory.decodeFile(ImageStore.getFilePath(getContext(), "ppin_mask_" + i + ".jpg"));
        }
        setup(tactile, scale);
    }

    /**
     * onPatternStart: a pattern begins; onPatternDetected: a pattern is complete;
     * onPatternCleared: it was cleared; onPatternProgress: a cell was joined.
     */
    public void setOnPatternListener(final PicturePatternCallback callback) {
        setOnPatternListener(new PatternCallback() {
            @Override
            public void onPatternStart() {
                callback.onPatternStart();
            }

            @Override
            public void onPatternCleared() {
                callback.onPatternCleared();
            }

            @Override
            public void onPatternProgress(List pattern) {
                callback.onPatternProgress(pattern);
            }

            @Override
            public void onPatternDetected(List pattern) {
                callback.onPatternDetected(pattern);
            }
        });
    }

    /** The cell's picture, framed in the line colour while it is part of the pattern. */
    @Override
    void drawCell(Canvas canvas, int row, int column, boolean isChosen) {
        Bitmap picture = pictures[row * 3 + column];
        if (picture == null) {
            super.drawCell(canvas, row, column, isChosen);
            return;
        }
        float half = Math.min(cellSize() * pictureSize * scale, cellSize()) / 2;
        float x = cellCenterX(column);
        float y = cellCenterY(row);
        RectF bounds = new RectF(x - half, y - half, x + half, y + half);
        canvas.drawBitmap(picture, null, bounds, null);
        if (isChosen) {
            canvas.drawRect(bounds, linePaint);
        }
    }
}
