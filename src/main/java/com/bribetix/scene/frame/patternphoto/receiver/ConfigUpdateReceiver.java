package com.bribetix.scene.frame.patternphoto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bribetix.scene.frame.patternphoto.support.ConfigFetcher;

/**
 * Receives the alarm ConfigFetcher.scheduleConfigAlarm sets (ACTION_UODATE_CONFIGURATION_GRID)
 * and fetches the remote configuration.
 */
public class ConfigUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConfigFetcher.fetchConfig(context);
    }
}
