/*
 * Singleton that sends the tick broadcast repeatedly. On API 21 and up, startTicker runs a
 * BroadcastLoop thread governed by the running flag; below that it schedules a repeating RTC alarm
 * with a PendingIntent for the same action. stopTicker clears the flag and cancels that alarm, so
 * it stops either path. The paused flag and the state helpers only classify integer states and
 * don't affect ticking.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

// Sends the tick broadcast every 150 ms while started
public class BroadcastTicker {

    private static BroadcastTicker instance;
    Context context;
    /**
     * Volatile so that the loop thread sees the write made by stopTicker.
     */
    static volatile boolean running;
    private static boolean paused;

    public static BroadcastTicker getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastTicker(context);
        }
        return instance;
    }

    private BroadcastTicker(Context context) {
        this.context = context;
        paused = false;
    }

    public static boolean isActiveState(int state) {
        return state == 1;
    }

    /**
     * States 1, 2 and 3 are not idle; every other value is.
     */
    public static boolean isIdleState(int state) {
        return state != 2
                && state != 3
                && state != 1;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(int state) {
        // Paused only for states 2 and 3.
        paused = state == 3 ||
                state == 2;
    }

    /**
     * Each call on API 21 and up starts another loop thread, and all of them share the one running
     * flag.
     */
    public void startTicker() {
        if (Build.VERSION.SDK_INT >= 21) {
            running = true;
            new Thread(new BroadcastLoop(this)).start();
        } else {
            // Repeating alarm that fires the broadcast every 150 ms
            Intent intent = new Intent(Constants.ACTION_AUDIO_RETURN_LOCKER_GRID);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The first alarm fires 500 ms from now, then repeats every 150 ms.
            am.setRepeating(AlarmManager.RTC, System.currentTimeMillis()+500, 150, pendingIntent);
        }
    }

    public void stopTicker() {
        running = false;
        Intent intent = new Intent(Constants.ACTION_AUDIO_RETURN_LOCKER_GRID);
        // Builds a matching PendingIntent (same request code and action) so that cancel removes
        // the alarm scheduled in startTicker.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }
}
