/*
 * Robolectric tests drive three widgets and check what each shows as time passes: a ripple
 * container on the wallpaper screen, the slideshow player and the loading view. Each test builds
 * an activity and starts the widget. It then moves the main looper's clock ahead by set amounts
 * and checks the visible state after each step. The slideshow test is the exception: it alternates
 * real sleeps with short looper idles.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.SlideshowPlayer;
import com.bribetix.scene.frame.patternphoto.wallpaper.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The widget and support parts no screen test reaches: the ripple container, the image
 * slideshow and the loading view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RemainingPartsTest {

    /**
     * Runs every task posted to the paused main looper that falls due within the given
     * milliseconds.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The touch lands at the view's centre in its own coordinates, with the same down and
        // event time and no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // Recycling after dispatch returns the obtained event to the shared pool.
        event.recycle();
    }

    // The wallpaper screen's edit toggle sits in the ripple container: a tap on the container
    // clicks the toggle once the ripple has spread.
    @Test
    public void aTapOnTheRippleContainerClicksItsChildWhenTheRippleEnds() {
        System.setProperty("wallpaper.host", "http://127.0.0.1:9"); // no server: the online list just fails
        try {
            WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
            ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
            // Lets the tab switch finish before the views are looked up.
            idleFor(50);
            View ripple = activity.findViewById(R.id.content_view);
            TextView toggle = (TextView) activity.findViewById(R.id.page_toggle);
            assertEquals(activity.getString(R.string.wallpaper_edit), toggle.getText().toString());

            touch(ripple, MotionEvent.ACTION_DOWN);
            touch(ripple, MotionEvent.ACTION_UP);
            // Just after ACTION_UP the label has not changed, so the click waits for the ripple;
            // the 1000 ms idle below lets it finish.
            assertEquals(activity.getString(R.string.wallpaper_edit), toggle.getText().toString());
            idleFor(1000);
            assertEquals(activity.getString(R.string.wallpaper_edit_done), toggle.getText().toString());
        } finally {
            // Clearing in finally keeps the property from leaking into other tests, even when an
            // assertion fails.
            System.clearProperty("wallpaper.host");
        }
    }

    // The player shows each image in turn on its timer and, without loop, stops after the last
    // one and clears the image.
    @Test
    public void theSlideshowShowsEachImageThenStops() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> shown = Collections.synchronizedList(new ArrayList<Integer>());
        // Records every resource id handed to the view, in order, so the sequence can be compared
        // afterwards.
        ImageView view = new ImageView(activity) {
            @Override
            public void setImageResource(int resId) {
                shown.add(resId);
                super.setImageResource(resId);
            }
        };
        List<Integer> images = Arrays.asList(R.drawable.pattern_dot_c0, R.drawable.pattern_dot_c1, R.drawable.pattern_dot_c2);
        new SlideshowPlayer(view, images, false).start(30);
        // Polls for up to 500 rounds of 5 ms real sleep plus 1 ms of looper time, about 2.5 s, and
        // stops once a 0 id shows the image was cleared.
        for (int i = 0; i < 500 && !shown.contains(0); i++) {
            Thread.sleep(5);
            idleFor(1);
        }
        // Three images plus the clearing 0 give at least four entries.
        assertTrue(shown.size() >= 4);
        assertEquals(images, shown.subList(0, 3));
        assertEquals(Integer.valueOf(0), shown.get(shown.size() - 1));
        // After another 100 ms the last entry is still 0, so with loop false the player does not
        // start over.
        Thread.sleep(100);
        idleFor(1);
        assertEquals(Integer.valueOf(0), shown.get(shown.size() - 1));
    }

    // A loading view with a listener loads for one turn, tells the listener once, and stops.
    @Test
    public void theLoadingViewTellsItsListenerWhenItsTurnEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingView loading = new LoadingView(activity, null);
        activity.setContentView(loading);
        // A one-element array lets the anonymous listener change a count captured from this
        // method.
        final int[] finished = {0};
        loading.loadingListener = new LoadingView.LoadingListener() {
            @Override
            public void onLoadingFinished() {
                finished[0]++;
            }
        };
        loading.startLoading();
        // At 500 ms the turn is still running, so the listener has not been told.
        idleFor(500);
        assertEquals(0, finished[0]);
        idleFor(1000);
        assertEquals(1, finished[0]);
        // Three more seconds bring no second call, so the view stops after one turn.
        idleFor(3000);
        assertEquals(1, finished[0]);
    }
}
