/*
 * Success side of ConfigFetcher's configuration request: onResponse parses the body as a JSON
 * object and passes it to RemoteConfig.apply with the stored context.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.bribetix.scene.frame.patternphoto.config.RemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigResponseListener implements Response.Listener<String> {
    final Context context;

    ConfigResponseListener(final Context context) {
        this.context = context;
    }

    public void handleConfigResponse(final String response) {
        // An empty or null body is skipped, and a JSONException from parsing or applying is
        // swallowed.
        if (TextUtils.isEmpty(response)) return;
        try {
            new RemoteConfig(new JSONObject(response)).apply(this.context);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(final String responseString) {
        handleConfigResponse(responseString);
    }
}
