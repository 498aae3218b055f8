package com.bribetix.scene.frame.patternphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.PatternCell;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do on the screens as a user would: touches on keypads and pattern pads, and a
 * style screen's Apply.
 */
public final class TestInput {

    private TestInput() {
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses and releases the keys tagged with the given values, one after the other. */
    public static void press(View keypad, Object... keys) {
        for (Object key : keys) {
            View view = keypad.findViewWithTag(key);
            touch(view, MotionEvent.ACTION_DOWN, 1, 1);
            touch(view, MotionEvent.ACTION_UP, 1, 1);
        }
    }

    /** Draws a pattern through the cells (row * 3 + column) of a pattern pad. */
    public static void draw(View pad, int... cells) {
        float size = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - size * 3) / 2;
        float top = (pad.getHeight() - size * 3) / 2;
        for (int i = 0; i < cells.length; i++) {
            float x = left + size * (cells[i] % 3 + 0.5f);
            float y = top + size * (cells[i] / 3 + 0.5f);
            touch(pad, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            if (i == cells.length - 1) {
                touch(pad, MotionEvent.ACTION_UP, x, y);
            }
        }
    }

    public static List<PatternCell> cells(int... cells) {
        List<PatternCell> pattern = new ArrayList<PatternCell>();
        for (int cell : cells) {
            pattern.add(PatternCell.of(cell / 3, cell % 3));
        }
        return pattern;
    }

    /** Taps a style screen's Apply and waits for its worker to hand back and finish it. */
    public static void apply(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.button_apply).performClick();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The screen started next, which must take over the result owed to this screen's caller. */
    public static String forwardedTo(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        return next.getComponent().getClassName();
    }
}
