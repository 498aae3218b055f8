/*
 * Handler for WallpaperSetFinishedDialog. Message 131072 calls showAd on the dialog, unless the
 * weakly held dialog has already been collected and arrives as null.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.os.Message;

public class DialogHandler extends WeakReferenceHandler {

    public DialogHandler(Object owner) {
        super(owner);
    }

    @Override
    protected void onMessageDelivered(Object richOwner, Message message) {
        switch (message.what) {
            case 131072:
                if(richOwner != null)
                    ((WallpaperSetFinishedDialog) richOwner).showAd();
                break;
        }

    }
}
