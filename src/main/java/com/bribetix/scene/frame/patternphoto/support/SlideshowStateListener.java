/*
 * Reacts to ad events for a Slideshow. Showing or failing sends the code that hides and pauses it;
 * closing schedules a single refresh one second later, but only when state is 1.
 */
package com.bribetix.scene.frame.patternphoto.support;

import com.bribetix.scene.frame.patternphoto.widget.AdEventListener;

class SlideshowStateListener implements AdEventListener {

    final Slideshow slideshow;

    SlideshowStateListener(Slideshow slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onAdShow() {
        slideshow.sendMessage(393225);
    }

    @Override
    public void onAdFail() {
        slideshow.sendMessage(393225);
    }

    @Override
    public void onAdClose() {
        if (slideshow.state == 1) {
            // Removing first leaves only one refresh pending when several closes arrive close
            // together.
            slideshow.handler.removeCallbacks(slideshow.refreshRunnable);
            slideshow.handler.postDelayed(slideshow.refreshRunnable, 1000L);
        }
    }

    @Override
    public void onAdClick() {
        //do nothing
    }
}
