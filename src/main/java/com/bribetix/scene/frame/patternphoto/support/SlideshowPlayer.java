package com.bribetix.scene.frame.patternphoto.support;

import android.widget.ImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows image resources in an ImageView one after another, one every period ms. After the last
 * one it starts over when loop is set; otherwise it stops and clears the image. State 244 is
 * playing, 243 stopped.
 */
public class SlideshowPlayer {

    final SlideshowHandler handler = new SlideshowHandler(this);
    final ImageView imageView;
    final List<Integer> images;
    final boolean loop;
    final Timer timer = new Timer(true);
    TimerTask timerTask;
    volatile int index;
    volatile int state = 243;

    /**
     * Build it on the thread whose looper the ImageView uses.
     */
    public SlideshowPlayer(ImageView imageView, List<Integer> images, boolean loop) {
        this.imageView = imageView;
        this.images = images;
        this.loop = loop;
    }

    /**
     * Starts from the first image, shown at once; does nothing while playing.
     */
    public void start(long period) {
        if (timerTask != null) {
            return;
        }
        index = 0;
        state = 244;
        timerTask = new PageAdvanceTask(this);
        timer.schedule(timerTask, 0, period);
    }

    public void stop() {
        handler.sendEmptyMessage(242);
    }
}
