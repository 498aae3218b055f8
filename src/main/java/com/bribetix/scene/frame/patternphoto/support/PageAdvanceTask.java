/*
 * Timer job that runs off the main thread and posts to the slideshow's handler. It posts 241 while
 * the index is inside images; once past the end it resets the index to 0 and posts 242 unless loop
 * is set.
 */
package com.bribetix.scene.frame.patternphoto.support;

import java.util.TimerTask;

class PageAdvanceTask extends TimerTask {

    final SlideshowPlayer slideshow;

    PageAdvanceTask(SlideshowPlayer slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void run() {
        // Does nothing for a negative index or while state is 243.
        if (slideshow.index >= 0 && slideshow.state != 243) {
            if (slideshow.index < slideshow.images.size()) {
                slideshow.handler.obtainMessage(241, 0, 0, null)
                        .sendToTarget();
            } else {
                slideshow.index = 0;
                if (!slideshow.loop) {
                    slideshow.handler.obtainMessage(242, 0, 0, null)
                            .sendToTarget();
                }
            }
        }
    }
}
