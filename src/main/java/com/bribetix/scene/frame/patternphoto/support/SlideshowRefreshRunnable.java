/*
 * Wraps Slideshow.refresh in a Runnable that can be posted to and removed from a handler, as
 * SlideshowStateListener does.
 */
package com.bribetix.scene.frame.patternphoto.support;

class SlideshowRefreshRunnable implements Runnable {

    final Slideshow slideshow;

    SlideshowRefreshRunnable(Slideshow slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void run() {
        slideshow.refresh();
    }
}
