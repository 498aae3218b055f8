/*
 * Maps message codes to Slideshow calls on the instance held by WeakReferenceHandler. Unknown
 * codes are ignored.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.os.Message;

import com.bribetix.scene.frame.patternphoto.widget.WeakReferenceHandler;

public class ControllerMessageHandler extends WeakReferenceHandler {

    public ControllerMessageHandler(Object instance) {
        super(instance);
    }

    @Override
    protected void onMessageDelivered(Object instance, Message msg) {
        // Nothing is done when there is no instance to act on.
        if (instance == null) {
            return;
        }
        switch (msg.what) {
            case 196613:
                ((Slideshow) instance).hide();
                break;
            // This code runs hide and then pause; SlideshowStateListener sends it when an ad is
            // shown or fails.
            case 393225:
                ((Slideshow) instance).hide();
                ((Slideshow) instance).pause();
                break;
            case 196609:
                ((Slideshow) instance).resume();
                break;
            case 196612:
                ((Slideshow) instance).pause();
                break;
            case 196610:
                ((Slideshow) instance).start();
                break;
            case 196611:
                ((Slideshow) instance).stop();
                break;
            default:
                break;
        }
    }
}
