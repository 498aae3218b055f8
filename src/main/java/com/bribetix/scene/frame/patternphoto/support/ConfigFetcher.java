package com.bribetix.scene.frame.patternphoto.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ConfigFetcher {
	/**
	 * Fills version code, device id and campaign into the query. If any lookup throws, the bare
	 * URL without parameters is returned instead.
	 */
	private static String buildConfigUrl(final Context context) {
        // The system property "config.host" points the fetch at another server, e.g. a local one.
        final String host = System.getProperty("config.host", "https://api1.config-host.example");
        String url = host + "/v1/diylocker/configuration?";
        try {
            url = (host + "/v1/diylocker/configuration?version_code={0}&device_id={1}&campaign={2}").replace("{0}", String.valueOf(AppUtils.getVersionCode(context))).replace("{1}", DeviceInfo.getDeviceId(context)).replace("{2}", DeviceInfo.getCampaign(context));
        } catch (Exception e) {
        }

        return url;
    }

    public static void fetchConfig(final Context context) {
        final String url = buildConfigUrl(context);
        Response.Listener<String> listener = new ConfigResponseListener(context);
        Response.ErrorListener errorListener = new ConfigErrorListener();
        final Request request = new StringRequest(0, url, listener, errorListener);
        // The class-name tag lets pending configuration requests be cancelled as a group through
        // the queue.
        request.setTag((Object) ConfigFetcher.class.getName());
        VolleyManager.getInstance().getRequestQueue().add(request);
    }

    private static PendingIntent getConfigAlarmIntent(final Context context) {
        // Each call uses the same action and request code 0, so it yields the same PendingIntent.
        // Rescheduling therefore replaces the earlier alarm instead of adding another. The package
        // lets the manifest's ConfigUpdateReceiver get it from API 26; API 31 needs FLAG_IMMUTABLE.
        return PendingIntent.getBroadcast(context, 0, new Intent(Constants.ACTION_UPDATE_CONFIGURATION_GRID).setPackage(context.getPackageName()), 134217728 | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The first trigger is immediate, so scheduling also starts a refresh right away.
     */
    public static void scheduleConfigAlarm(final Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // refresh the configuration every four hours
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 14400000L, getConfigAlarmIntent(context));
        }
    }

}
