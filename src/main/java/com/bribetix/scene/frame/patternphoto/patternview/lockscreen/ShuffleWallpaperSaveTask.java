/*
 * Runs on an AsyncTask worker thread and reads the layout's wallpaperBitmap, currentWallpaper and
 * screenConfig while the UI may still change them. It reports back only through layout.handler, so
 * ShuffleHandler finishes the work on the handler's thread.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.os.AsyncTask;
import android.os.Message;

import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.wallpaper.FileUtils;

/**
 * Saves the current wallpaper off the UI thread, makes it the lock wallpaper and reports the
 * thumbnail path back as message 1003.
 */
class ShuffleWallpaperSaveTask extends AsyncTask<Void, Void, Void> {

    final ShuffleWallpaperLayout layout;

    ShuffleWallpaperSaveTask(ShuffleWallpaperLayout shuffleWallpaperLayout) {
        this.layout = shuffleWallpaperLayout;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // A null or recycled bitmap skips all the work and sends no message, so the layout
            // never receives 1003.
            if (layout.wallpaperBitmap != null && !layout.wallpaperBitmap.isRecycled()) {
                // Both names are derived from the same imageUrl: one for the full-size file, one
                // for the small file.
                String fileName = FileUtils.getDownloadFile(layout.context, layout.currentWallpaper.imageUrl);
                String smallName = FileUtils.getSmallFile(layout.context, layout.currentWallpaper.imageUrl);
                ImageStore.prepareStorage(layout.context);
                // full-size copy plus a one-fifth thumbnail
                ImageStore.saveBitmap(fileName, layout.wallpaperBitmap, layout.screenConfig.screenWidth, layout.screenConfig.screenHeight);
                // On a 1080x1920 screen the thumbnail bounds are 216x384. Integer division
                // truncates, so a width of 1084 also gives 216.
                ImageStore.saveThumbnail(fileName, smallName, layout.screenConfig.screenWidth / 5, layout.screenConfig.screenHeight / 5);
                ImageStore.applyWallpaper(fileName);
                Message msg = Message.obtain(layout.handler);
                msg.what = 1003;
                msg.obj = smallName;
                // Message.obtain already targets the handler, and sendMessage queues the message
                // for ShuffleHandler case 1003.
                layout.handler.sendMessage(msg);
            }
        } catch (Exception ex) {
        }
        // Any exception from file or wallpaper work is swallowed, so no 1003 message is sent and
        // the task still completes with null.
        return null;
    }
}
