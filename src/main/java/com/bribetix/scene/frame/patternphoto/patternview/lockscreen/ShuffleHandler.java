/*
 * Routes handler messages to the ShuffleWallpaperLayout held through WeakReferenceHandler. Message
 * 1001 shows the stop-load hint, 1002 shuffles again, and 1003 passes the saved thumbnail path to
 * onWallpaperSaved.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.os.Message;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.WeakReferenceHandler;

public class ShuffleHandler extends WeakReferenceHandler {
    public ShuffleHandler(Object obj) {
        super(obj);
    }

    @Override
    protected void onMessageDelivered(Object reference, Message msg) {
        // With no layout to act on, every message is dropped.
        if (reference == null)
            return;
        switch (msg.what) {
            // 1001 is queued by ShuffleAnimatorListener 3 s after the intro animation. 1003 comes
            // from ShuffleWallpaperSaveTask with the thumbnail path in obj.
            case 1001:
                ((ShuffleWallpaperLayout) reference).showMessage(R.string.shuffle_wallpaper_stop_load);
                break;
            case 1002:
                ((ShuffleWallpaperLayout) reference).shuffleWallpaper();
                break;
            case 1003:
                // A non-String obj throws ClassCastException. That exception is swallowed,
                // together with any exception from onWallpaperSaved.
                try {
                    String thumbPath = (String) msg.obj;
                    ((ShuffleWallpaperLayout) reference).onWallpaperSaved(thumbPath);
                } catch (Exception ex) {
                }
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
