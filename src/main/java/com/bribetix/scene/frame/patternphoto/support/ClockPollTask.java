package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts ACTION_CLOCK_RETURN_LOCKER_GRID every 150 ms while AlarmClockDetector.pollingActive is
 * true. The flag is read once per loop, so one more broadcast can follow its clearing.
 */
final class ClockPollTask implements Runnable {
    final Context context;

    ClockPollTask(final Context context) {
        this.context = context;

    }

    @Override
    public void run() {
        while (AlarmClockDetector.pollingActive) {
            try {
                Thread.sleep(150L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final Intent intent = new Intent(Constants.ACTION_CLOCK_RETURN_LOCKER_GRID);
            this.context.sendBroadcast(intent);
        }
    }
}
