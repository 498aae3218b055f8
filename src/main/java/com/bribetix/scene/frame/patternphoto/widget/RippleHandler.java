/*
 * Message handler that acts only on messages whose what equals 131073. For those it calls the host
 * listener's onMessage if one is set; other messages are ignored.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.os.Handler;
import android.os.Message;

class RippleHandler extends Handler {

    final HandlerHost host;

    RippleHandler(HandlerHost host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 131073:
                if (host.listener != null) host.listener.onMessage();
                break;
        }
    }
}
