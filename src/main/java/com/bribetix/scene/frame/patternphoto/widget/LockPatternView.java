/*
 * Touches are turned into a pattern: each point is tested by hitCell, and addCell marks a new cell
 * in chosen and appends it to pattern, so the two always hold the same cells until clearPattern
 * empties both. The listener hears of the first cell, of each cell added, of the finished pattern
 * on lift, and of clearing, and it always receives copies of the list. onDraw draws the joining
 * line and then each cell through drawCell, which subclasses override to draw their own cells.
 * Until setup has loaded the dots, drawCell draws nothing.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The 3x3 pattern pad. The finger joins cells into a pattern of PatternCells; lifting it reports
 * the pattern, which stays on the pad until clearPattern. The dots are the chosen dot style: the
 * drawables PATTERN_STYLE_ID and PATTERN_STYLE_PRESSED_ID, or with LOCK_PATTERN_SOURCE
 * "PATTERN_OUT_APP" the user's own dot images.
 */
public class LockPatternView extends View {
    private PatternCallback listener;
    /**
     * Holds the cells in the order they were joined; chosen answers in constant time whether a
     * cell is already used.
     */
    private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>();
    private final boolean[][] chosen = new boolean[3][3];
    private PatternResult displayMode = PatternResult.Correct;
    private boolean tactile;
    /**
     * Package-visible so LockPatternPictureView sizes its pictures by the same factor.
     */
    float scale = 1f;
    private Drawable normalDot;
    private Drawable pressedDot;
    /**
     * True from finger down until lift, so onDraw extends the line to the finger only during a
     * gesture.
     */
    private boolean drawing;
    private float fingerX;
    private float fingerY;
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 6 dp wide; at density 2 that is 12 px.
        linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    /**
     * Loads the chosen dots and sizes them (at scale 1 half a cell). tactile gives a light
     * vibration for each cell joined.
     */
    public void setup(boolean tactile, float scale) {
        this.tactile = tactile;
        this.scale = scale;
        PreferenceStore prefs = new PreferenceStore(getContext());
        // When no source is stored, the in-app drawables are used.
        if ("PATTERN_OUT_APP".equals(prefs.getString("LOCK_PATTERN_SOURCE", "PATTERN_IN_APP"))) {
            normalDot = fileDot(ImageStore.getNormalDotPath(getContext()));
            pressedDot = fileDot(ImageStore.getPressedDotPath(getContext()));
        } else {
            int normalId = prefs.getInt("PATTERN_STYLE_ID", Constants.PATTERN_DOTS_C7[6]);
            // An id of -1 loads no drawable here, which leads to the built-in dots below.
            if (normalId != -1) {
                normalDot = getResources().getDrawable(normalId);
                pressedDot = getResources().getDrawable(prefs.getInt("PATTERN_STYLE_PRESSED_ID", Constants.PATTERN_DOTS_C7_PRESSED[6]));
            }
        }
        // Both dots are replaced together when either image failed to decode, so normal and
        // pressed always come from the same set.
        if (normalDot == null || pressedDot == null) {
            normalDot = getResources().getDrawable(R.drawable.ptnormal);
            pressedDot = getResources().getDrawable(R.drawable.ptpressed);
        }
        invalidate();
    }

    private Drawable fileDot(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
    }

    public void setOnPatternListener(PatternCallback listener) {
        this.listener = listener;
    }

    /** Wrong draws the pattern in red until it is cleared. */
    public void setDisplayMode(PatternResult mode) {
        this.displayMode = mode;
        invalidate();
    }

    /** Removes the pattern from the pad. */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : chosen) {
            Arrays.fill(row, false);
        }
        displayMode = PatternResult.Correct;
        drawing = false;
        invalidate();
    }

    /** Side of one cell; the cells fill the largest centred square. */
    float cellSize() {
        // For a 300x450 view a cell is 100; cellCenterY then gives (450-300)/2 + 100*0.5 = 125 for
        // row 0.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    float cellCenterX(int column) {
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (column + 0.5f);
    }

    float cellCenterY(int row) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (row + 0.5f);
    }

    /** The cell whose centre lies within a third of a cell of the point, or null. */
    private PatternCell hitCell(float x, float y) {
        // Each cell's hit area is a square reaching a third of a cell from its centre, so a band
        // between neighbouring cells hits nothing.
        float radius = cellSize() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (Math.abs(x - cellCenterX(column)) <= radius && Math.abs(y - cellCenterY(row)) <= radius) {
                    return PatternCell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(float x, float y) {
        PatternCell cell = hitCell(x, y);
        // A cell already in the pattern is ignored, and a cell the finger passes over without
        // entering its hit area is not added.
        if (cell == null || chosen[cell.getRow()][cell.getColumn()]) {
            return;
        }
        // onPatternStart fires only for the first cell, before it is added.
        if (pattern.isEmpty() && listener != null) {
            listener.onPatternStart();
        }
        chosen[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (tactile) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            // A copy is sent, so the listener cannot change the pad's list.
            listener.onPatternProgress(new ArrayList<PatternCell>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching a finished pattern clears it and reports the clearing before the new
                // gesture starts.
                if (!pattern.isEmpty()) {
                    clearPattern();
                    if (listener != null) {
                        listener.onPatternCleared();
                    }
                }
                drawing = true;
                addCell(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // One move event can batch several samples; testing each of them stops a fast
                // swipe from skipping a cell between two reported points.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCell(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCell(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A gesture that hit no cell reports nothing on lift.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Wrong draws the line in red, any other mode in semi-transparent white.
        linePaint.setColor(displayMode == PatternResult.Wrong ? 0xFFE53935 : 0xB3FFFFFF);
        if (!pattern.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < pattern.size(); i++) {
                float x = cellCenterX(pattern.get(i).getColumn());
                float y = cellCenterY(pattern.get(i).getRow());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (drawing) {
                path.lineTo(fingerX, fingerY);
            }
            // The line is drawn before the cells, so the dots cover its joints.
            canvas.drawPath(path, linePaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                drawCell(canvas, row, column, chosen[row][column]);
            }
        }
    }

    /** Draws one cell's dot, the pressed one for a cell of the pattern. */
    void drawCell(Canvas canvas, int row, int column, boolean isChosen) {
        Drawable dot = isChosen ? pressedDot : normalDot;
        if (dot == null) {
            return;
        }
        // The half-side is a quarter of a cell times scale, so at scale 1 a 100 px cell gets a 50
        // px dot.
        int half = (int) (cellSize() * 0.25f * scale);
        int x = (int) cellCenterX(column);
        int y = (int) cellCenterY(row);
        dot.setBounds(x - half, y - half, x + half, y + half);
        dot.draw(canvas);
    }
}
