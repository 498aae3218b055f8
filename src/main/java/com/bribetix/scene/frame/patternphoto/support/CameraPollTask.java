/*
 * Thread body for camera polling on API 21 and later: while CameraLauncher.pollingActive is true,
 * it sleeps and then broadcasts ACTION_CAMERA_RETURN_LOCKER_GRID.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.content.Intent;

class CameraPollTask implements Runnable {
    final CameraLauncher owner;
    final int interval;
    final Context context;

    CameraPollTask(final CameraLauncher owner, final int interval, final Context context) {
        this.owner =  owner;
        this.interval = interval;
        this.context = context;

    }

    @Override
    public void run() {
        int delay = this.interval;
        while (CameraLauncher.pollingActive) {
            // the initial delay only applies to the first iteration
            delay = 150 + delay;
            long sleepMillis = delay;
            try {
                // An interrupt only prints the stack trace; the broadcast still goes out and the
                // loop continues.
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final Intent intent = new Intent(Constants.ACTION_CAMERA_RETURN_LOCKER_GRID);
            this.context.sendBroadcast(intent);
            delay = 0;
        }
    }
}
