/*
 * Handler base class that holds its owner only through a WeakReference. It passes each message to
 * onMessageDelivered along with the owner, which is null once the owner has been collected.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceHandler extends Handler {
    private WeakReference handleRef = null;

    public WeakReferenceHandler(Object rich) {
        // Because a null owner is rejected here, a null passed later always means the owner was
        // collected.
        if (rich == null) {
            throw new NullPointerException();
        }
        handleRef = new WeakReference(rich);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        onMessageDelivered(handleRef.get(), message);
    }

    protected abstract void onMessageDelivered(Object obj, Message message);

}
