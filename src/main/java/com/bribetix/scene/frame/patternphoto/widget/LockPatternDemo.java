package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.Constants;

/**
 * Preview of the pattern lock: a 3x3 grid of dots in the chosen style. start() plays a demo
 * pattern that lights its dots one by one in the pressed style; reset() clears it.
 */
public class LockPatternDemo extends View {
    /** Cells of the demo pattern (row * 3 + column), in the order they light up. */
    private static final int[] DEMO_PATH = {0, 1, 2, 4, 6, 7, 8};
    private static final long STEP_MILLIS = 150;

    private int cellSize;
    private Drawable normalDot;
    private Drawable pressedDot;
    private int litCount;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            litCount++;
            invalidate();
            if (litCount < DEMO_PATH.length) {
                postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public LockPatternDemo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sizes the grid (one cell is innerGap * scale pixels). The in-app preview
     * ("PATTERN_IN_APP") shows the saved dot style.
     */
    public void init(float scale, int innerGap, String source) {
        this.cellSize = (int) (innerGap * scale);
        if ("PATTERN_IN_APP".equals(source)) {
            PreferenceStore prefs = new PreferenceStore(getContext());
            int normalId = prefs.getInt("PATTERN_STYLE_ID", Constants.PATTERN_DOTS_C7[6]);
            if (normalId != -1) {
                setStyle(normalId, prefs.getInt("PATTERN_STYLE_PRESSED_ID", Constants.PATTERN_DOTS_C7_PRESSED[6]));
            }
        }
        requestLayout();
    }

    /** Dot drawables for untouched and touched cells. */
    public void setStyle(int normalId, int pressedId) {
        this.normalDot = getResources().getDrawable(normalId);
        this.pressedDot = getResources().getDrawable(pressedId);
    }

    /** Clears the demo pattern. Safe to call from any thread. */
    public void reset() {
        post(new Runnable() {
            @Override
            public void run() {
                removeCallbacks(step);
                litCount = 0;
                invalidate();
            }
        });
    }

    /** Plays the demo pattern from its first dot. Safe to call from any thread. */
    public void start() {
        post(new Runnable() {
            @Override
            public void run() {
                removeCallbacks(step);
                litCount = 0;
                postDelayed(step, STEP_MILLIS);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = cellSize * 3;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells shrink to fit a view smaller than the grid.
        int size = Math.min(cellSize, Math.min(getWidth(), getHeight()) / 3);
        int left = (getWidth() - size * 3) / 2;
        int top = (getHeight() - size * 3) / 2;
        int dot = size / 2;
        for (int cell = 0; cell < 9; cell++) {
            Drawable d = isLit(cell) ? pressedDot : normalDot;
            int x = left + (cell % 3) * size + (size - dot) / 2;
            int y = top + (cell / 3) * size + (size - dot) / 2;
            d.setBounds(x, y, x + dot, y + dot);
            d.draw(canvas);
        }
    }

    private boolean isLit(int cell) {
        for (int i = 0; i < litCount && i < DEMO_PATH.length; i++) {
            if (DEMO_PATH[i] == cell) {
                return true;
            }
        }
        return false;
    }
}
