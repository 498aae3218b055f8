/*
 * Holds a fixed list of clock app package names and runs a watcher that keeps firing the
 * clock-return broadcast. On API 21 and later, startClockWatcher sets the shared static
 * pollingActive flag and starts a ClockPollTask thread that loops on it. Below 21 it schedules a
 * repeating AlarmManager broadcast instead. stopClockWatcher clears the flag and cancels the
 * alarm, so it ends the watcher whichever branch started it. Each start on API 21+ makes a new
 * thread, so two starts without a stop give two broadcasters until the flag is cleared.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Recognises clock apps by package name. Starts a watcher that keeps broadcasting
 * ACTION_CLOCK_RETURN_LOCKER_GRID until it is stopped.
 */
public class AlarmClockDetector {
    /**
     * Exact, case-sensitive package names filled once by the static block; isClockApp only reads
     * them.
     */
    private static final List clockPackages;
    static boolean pollingActive;

    static {
        clockPackages = new ArrayList();
        clockPackages.add("com.android.alarmclock");
        clockPackages.add("com.android.deskclock");
        clockPackages.add("com.google.android.deskclock");
        clockPackages.add("com.alarmclock.xtreme");
        clockPackages.add("com.alarmclock.xtreme.free");
        clockPackages.add("com.dianxinos.clock");
        clockPackages.add("com.zdworks.android.zdclock");
        clockPackages.add("com.zdworks.android.pad.zdclock");
        clockPackages.add("com.caynax.alarmclock");
        clockPackages.add("com.andronicus.ledclock");
        clockPackages.add("com.elinasoft.alarmclock");
        clockPackages.add("com.malangstudio.alarmmon");
        clockPackages.add("com.augmentedminds.waveAlarm");
        clockPackages.add("com.macropinch.axe");
        clockPackages.add("com.alarming.alarmclock");
        clockPackages.add("com.apalon.myclockfree");
        clockPackages.add("com.clocktalent");
        clockPackages.add("com.jianjian.clock.activity");
        clockPackages.add("cn.menue.alarmalert");
        clockPackages.add("org.woodroid.alarmlady");
        clockPackages.add("com.htc.android.worldclock");
        clockPackages.add("com.sec.android.app.clockpackage");
        clockPackages.add("com.lge.clock");
        clockPackages.add("com.oppo.alarmclock");
        clockPackages.add("com.smartisan.clock");
        clockPackages.add("com.lenovomobile.deskclock");
        clockPackages.add("zte.com.cn.alarmclock");
        clockPackages.add("com.sonyericsson.organizer");
        clockPackages.add("com.asus.deskclock");
        clockPackages.add("com.android.BBKClock");
        clockPackages.add("cn.nubia.deskclock.preset");
        clockPackages.add("com.apalon.myclockfree");
        clockPackages.add("com.nldoy.alarmclock");
    }

    /**
     * Plain equals match: a listed package gives true, and any other name or null gives false.
     */
    public static boolean isClockApp(final String packageName) {
        return clockPackages.contains(packageName);
    }

    public static void startClockWatcher(final Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            AlarmClockDetector.pollingActive = true;
            new Thread(new ClockPollTask(context)).start();
            return;
        }

            // Below API 21 the first broadcast comes about 500 ms after this call and then every
            // 150 ms of wall-clock time.
            final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(Constants.ACTION_CLOCK_RETURN_LOCKER_GRID), PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 500L, 150L, broadcast);
            return;

    }

    /**
     * Ends either watcher: the thread's flag and the alarm.
     */
    public static void stopClockWatcher(final Context context) {
        AlarmClockDetector.pollingActive = false;
        // Request code 0 and the same action make this PendingIntent match the one set in
        // startClockWatcher, which is what lets cancel remove that alarm.
        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(Constants.ACTION_CLOCK_RETURN_LOCKER_GRID), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(broadcast);
    }

}
