package com.bribetix.scene.frame.patternphoto.support;

import android.os.Handler;
import android.view.View;
import android.widget.ViewAnimator;

/**
 * Shows the children of a ViewAnimator in turn, one every INTERVAL ms while active (state 1).
 * Control codes sent through sendMessage reach it by ControllerMessageHandler.
 */
public class Slideshow {

    static final long INTERVAL = 5000;

    final ViewAnimator view;
    final Handler handler = new ControllerMessageHandler(this);
    final Runnable refreshRunnable = new SlideshowRefreshRunnable(this);
    /** 0 stopped, 1 active, 2 paused. */
    int state;

    public Slideshow(ViewAnimator view) {
        this.view = view;
    }

    /**
     * 196609 resume, 196610 start, 196611 stop, 196612 pause, 196613 hide, 393225 hide and pause.
     */
    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    void start() {
        state = 1;
        view.setVisibility(View.VISIBLE);
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, INTERVAL);
    }

    void stop() {
        state = 0;
        handler.removeCallbacks(refreshRunnable);
    }

    void pause() {
        if (state == 1) {
            state = 2;
            handler.removeCallbacks(refreshRunnable);
        }
    }

    void resume() {
        if (state == 2) {
            state = 1;
            handler.postDelayed(refreshRunnable, INTERVAL);
        }
    }

    void hide() {
        view.setVisibility(View.GONE);
    }

    /**
     * Shows the next child and waits for the one after.
     */
    void refresh() {
        if (state == 1) {
            view.showNext();
            handler.postDelayed(refreshRunnable, INTERVAL);
        }
    }
}
