package com.bribetix.scene.frame.patternphoto.widget;

/**
 * The owner of a RippleHandler: its listener hears each message with what 131073.
 */
public class HandlerHost {

    /**
     * Told when the handler delivers a message with what 131073.
     */
    public interface MessageListener {
        void onMessage();
    }

    MessageListener listener;
}
