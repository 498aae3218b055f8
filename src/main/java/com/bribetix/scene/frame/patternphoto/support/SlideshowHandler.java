/*
 * Main-thread side of SlideshowPlayer's timer. Message 241 shows the image at index and advances
 * it; message 242 cancels the timer task, sets state 243 and clears the view. Both cases read and
 * write the player's fields directly.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.os.Handler;
import android.os.Message;

class SlideshowHandler extends Handler {

    final SlideshowPlayer slideshow;

    SlideshowHandler(SlideshowPlayer slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 241:
                // Bounds are checked again because the index can change between the timer posting
                // and this message running.
                if (slideshow.index < 0 || slideshow.index >= slideshow.images.size()) {
                    break;
                }
                // An image is shown, and the index advanced, only in state 244 with a view
                // attached.
                if (slideshow.state == 244) {
                    if (slideshow.imageView != null) {
                        slideshow.imageView.setImageResource(slideshow.images.get(slideshow.index));
                        slideshow.index++;
                    }
                }
                break;
            case 242:
                // Takes effect once per timer task because timerTask is set to null here, so a
                // later 242 does nothing.
                if (slideshow.timerTask != null) {
                    slideshow.index = 0;
                    slideshow.timer.purge();
                    slideshow.timerTask.cancel();
                    slideshow.state = 243;
                    slideshow.timerTask = null;
                    if (slideshow.imageView != null) {
                        // Resource id 0 clears the image.
                        slideshow.imageView.setImageResource(0);
                    }
                }
                break;
        }
    }
}
